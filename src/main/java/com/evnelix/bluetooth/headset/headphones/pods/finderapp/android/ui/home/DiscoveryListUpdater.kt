/*
 * Handles each new discovery list. If the find-device sheet is showing and devices were found, the
 * sheet is closed after a delay. The search flags are then cleared and the list is drawn on the UI
 * thread.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import androidx.lifecycle.lifecycleScope
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import kotlinx.coroutines.launch

internal class DiscoveryListUpdater(
    private val screen: HomeScreen,
) : (MutableList<BluetoothDeviceModel>) -> Unit {
    override fun invoke(deviceList: MutableList<BluetoothDeviceModel>) {
        // The sheet dialog is only assigned once it has been opened for the first time
        val dialog = screen.bottomSheetDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                if (deviceList.isNotEmpty()) {
                    // Launched rather than awaited, so the 3 s wait in dismissDiscoveryLoopSheet
                    // does not hold up the UI update below.
                    screen.lifecycleScope.launch {
                        dismissDiscoveryLoopSheet(screen)
                    }
                }
            }
        }
        Const.setCheckItFirstTime(false)
        Const.setSearchAgainButton(false)
        screen.runOnUiThread { screen.updateUI(deviceList) }
    }
}
