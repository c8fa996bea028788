/*
 * Logs the start and end of a Spotlight tour at debug level, with no other effect.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.util.Log
import com.takusemba.spotlight.OnSpotlightListener

internal class SpotlightLogListener : OnSpotlightListener {
    override fun onStarted() {
        Log.d("####", "Spotlight started")
    }

    override fun onEnded() {
        Log.d("####", "Spotlight ended")
    }
}
