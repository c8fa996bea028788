package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

internal class OpenSheetOnCreateSecond(
    private val screen: HomeScreen,
) : () -> Unit {
    override fun invoke() {
        // The sheet dialog is only assigned once it has been opened for the first time
        val dialog = screen.bottomSheetDialog
        // Repeated calls never reopen a visible sheet. A missing dialog means nothing has been
        // shown, so the sheet opens.
        if (dialog != null) {
            if (!dialog.isShowing) {
                screen.openFindDeviceBottomSheet()
            }
        } else {
            screen.openFindDeviceBottomSheet()
        }
    }
}
