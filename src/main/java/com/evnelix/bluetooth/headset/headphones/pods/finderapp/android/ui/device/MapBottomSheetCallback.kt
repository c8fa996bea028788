/*
 * Bottom sheet callback that puts the sheet it was built with back to expanded as soon as a drag
 * begins, so dragging never collapses it.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class MapBottomSheetCallback(private val behavior: BottomSheetBehavior<View>) :
    BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide offsets are not used; only state changes act on the sheet.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Keep the bottom sheet expanded when the user starts dragging it
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
