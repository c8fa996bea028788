/*
 * Holds process-wide flags that screens and the Bluetooth repository read and write, plus helpers
 * that toggle a view's visibility and open the app's store listing. Every member is static, so
 * there is no per-instance state.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Flags shared by the home screen and the Bluetooth repository, plus small view and store helpers.
 */
public class Const {
    /**
     * A value set by one screen or test stays until something assigns it again, which is why the
     * repository tests reset it before and after each case.
     */
    public static boolean checkItFirstTime = false;
    public static boolean searchAgainButton = false;
    public static boolean userEnableLocation = false;

    public static void setCheckItFirstTime(boolean checkItFirstTime) {
        Const.checkItFirstTime = checkItFirstTime;
    }

    public static void setSearchAgainButton(boolean searchAgainButton) {
        Const.searchAgainButton = searchAgainButton;
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Opens this app's page in the store app, or on the web when no store app is installed
    public static void rateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
