package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import kotlinx.coroutines.delay

internal suspend fun dismissDiscoverySheetAfterDelay(screen: HomeScreen) {
    // After 3 s the sheet closes; an unassigned sheet dialog is skipped.
    delay(3000)
    screen.bottomSheetDialog?.dismiss()
}
