/*
 * Wraps a callback so that invoking this object simply runs it, unchanged.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

internal class ReviewFlowDismissAction(
    private val dismissed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismissed()
    }
}
