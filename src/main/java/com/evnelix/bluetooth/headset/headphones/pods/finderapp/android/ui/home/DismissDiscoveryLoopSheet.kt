package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import kotlinx.coroutines.delay

internal suspend fun dismissDiscoveryLoopSheet(screen: HomeScreen) {
    // Same 3 s wait; an unassigned sheet dialog is skipped.
    delay(3000)
    screen.bottomSheetDialog?.dismiss()
}
