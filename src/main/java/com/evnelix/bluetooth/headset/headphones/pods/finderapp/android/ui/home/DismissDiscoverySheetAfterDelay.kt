package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import kotlinx.coroutines.delay

internal suspend fun dismissDiscoverySheetAfterDelay(screen: HomeScreen) {
    // The sheet dialog must already be assigned, or the dismiss after 3 s throws.
    delay(3000)
    screen.bottomSheetDialog?.dismiss()
}
