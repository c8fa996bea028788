/*
 * Runs a repeating pulse on the find-device sheet. Each run grows two images to twice their size
 * while fading them out, then resets them when the animation ends, and reposts itself on the
 * handler.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.os.Handler
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.FindDeviceBottomsheetBinding

class FindDeviceAnimationRunnable(
    private val dialogBinding: FindDeviceBottomsheetBinding,
    private val handlerAnimation: Handler,
) : Runnable {
    override fun run() {
        dialogBinding.imgAnimation1.animate().scaleX(2f).scaleY(2f)
            .alpha(0f).setDuration(1000).withEndAction {
                dialogBinding.imgAnimation1.scaleX = 1f
                dialogBinding.imgAnimation1.scaleY = 1f
                dialogBinding.imgAnimation1.alpha = 1f
            }
        dialogBinding.imgAnimation2.animate().scaleX(2f).scaleY(2f)
            .alpha(0f).setDuration(700).withEndAction {
                dialogBinding.imgAnimation2.scaleX = 1f
                dialogBinding.imgAnimation2.scaleY = 1f
                dialogBinding.imgAnimation2.alpha = 1f
            }
        // Reposts after 1500 ms, once both the 1000 ms and 700 ms pulses have ended, so the pulse
        // repeats until this callback is removed from the handler.
        handlerAnimation.postDelayed(this, 1500)
    }
}
