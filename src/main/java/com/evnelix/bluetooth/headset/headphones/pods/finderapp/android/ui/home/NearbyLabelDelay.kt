/*
 * After a 3 s suspend, sets the find-device sheet's status text to the finding-nearby-devices
 * string; cancelling the calling coroutine first skips the change.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.FindDeviceBottomsheetBinding
import kotlinx.coroutines.delay

internal suspend fun showNearbyLabelAfterDelay(binding: FindDeviceBottomsheetBinding, screen: HomeScreen) {
    delay(3000)
    binding.disableBluetoothTv.setText(screen.getString(R.string.label_finding_nearby_devices))
}
