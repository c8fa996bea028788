package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import kotlinx.coroutines.delay

internal suspend fun dismissDiscoveryLoopSheet(screen: HomeScreen) {
    // Same 3 s wait; reading an unassigned sheet dialog throws.
    delay(3000)
    screen.bottomSheetDialog?.dismiss()
}
