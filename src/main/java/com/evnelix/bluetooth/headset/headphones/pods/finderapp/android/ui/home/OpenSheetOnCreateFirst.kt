package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

internal class OpenSheetOnCreateFirst(
    private val screen: HomeScreen,
) : () -> Unit {
    override fun invoke() {
        // The sheet dialog is only assigned once it has been opened for the first time
        val dialog = screen.bottomSheetDialog
        // An unassigned dialog counts as hidden. The sheet opens in either case, but one already
        // showing is left alone.
        if (dialog != null) {
            if (!dialog.isShowing) {
                screen.openFindDeviceBottomSheet()
            }
        } else {
            screen.openFindDeviceBottomSheet()
        }
    }
}
