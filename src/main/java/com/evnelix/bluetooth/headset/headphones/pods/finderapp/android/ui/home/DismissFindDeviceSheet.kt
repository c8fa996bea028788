package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import kotlinx.coroutines.delay

internal suspend fun dismissFindDeviceSheetAfterScan(runnable: FindDeviceAnimationRunnable, screen: HomeScreen) {
    runnable.run()
    screen.initializeBluetooth(true)
    Const.setSearchAgainButton(true)
    // Keep the sheet open while no device has been found yet
    if (screen.binding.otherDeviceList.adapter?.itemCount == 0) {
        return
    }
    // A missing adapter yields null, not 0, so the sheet still closes after 3 s.
    delay(3000)
    screen.bottomSheetDialog?.dismiss()
}
