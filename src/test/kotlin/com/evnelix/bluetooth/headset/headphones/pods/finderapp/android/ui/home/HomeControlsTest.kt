/*
 * Checks the home screen's controls: FAQ and settings navigation, the double back to exit, and the
 * upgrade banner and can't-find control for unpaid and paid users. It also covers the rating sheet
 * on search taps and the in-app review on launches. home grants the Bluetooth, location and
 * vibrate permissions unless told not to, enables the adapter, builds HomeScreen and idles 500 ms.
 * Each controller is kept in started so close can destroy it after the test. sheet reads the
 * latest dialog on every access, so it follows whichever sheet appeared last.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.Manifest.permission.*
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.SettingActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.WebViewActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home screen's controls — search again, can't find, upgrade banner, FAQ, settings, back. */
@RunWith(RobolectricTestRunner::class)
class HomeControlsTest {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<HomeScreen>>()
    private val sheet get() = ShadowDialog.getLatestDialog()

    /**
     * Every test starts unpaid, with no purchases in billing.
     */
    @Before fun unpaid() = BillingStandIn.reset()
    /**
     * Destroys every home built, so its receivers and scans do not reach later tests.
     */
    @After fun close() = started.forEach { it.pause().stop().destroy() }

    /**
     * With 0 it runs only the tasks due now; larger values advance the clock by that many
     * milliseconds.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun home(granted: Boolean = true): HomeScreen {
        if (granted) shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, VIBRATE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val c = Robolectric.buildActivity(HomeScreen::class.java, Intent(app, HomeScreen::class.java)).setup()
        started += c
        idle(500)
        return c.get()
    }
    /**
     * Pops the next started intent, or returns null when none is left.
     */
    private fun opened(a: HomeScreen) = shadowOf(a).nextStartedActivity

    @Test
    fun faqAndSettingsOpenTheirScreens_backTwiceWithin2sExits() {
        val a = home()
        a.binding.faqCard.performClick()
        val faq = opened(a)
        assertEquals(WebViewActivity::class.java.name, faq.component!!.className)
        assertEquals("https://help.example/faq", faq.getStringExtra("url"))
        assertEquals("FAQ", faq.getStringExtra("name"))
        a.binding.setting.performClick()
        assertEquals(SettingActivity::class.java.name, opened(a).component!!.className)

        // The first back only warns; after 2000 ms the window has passed, so the next back warns
        // again, and only a third back inside the window finishes.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast())
        idle(2000)
        a.onBackPressedDispatcher.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun unpaid_upgradeBannerAndCantFindOpenTheSalesPage() {
        val a = home()
        // Dismisses the sheet shown when home opens, so later checks see only new dialogs.
        sheet.dismiss()
        assertEquals(View.VISIBLE, a.binding.DistanceLl.visibility)
        // Unpaid, both the banner and the can't-find control open the sales page in its settings
        // mode.
        for (control in listOf(a.binding.DistanceLl, a.binding.cantFindDeviceTv)) {
            control.performClick()
            val next = opened(a)
            assertEquals(SalesActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("ForSettingScreen", false))
        }
        assertFalse(sheet.isShowing)
    }

    @Test
    fun purchased_upgradeBannerHidden_cantFindOpensTheFindSheet() {
        BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, Purchase(
            listOf("bluetooth_finder_premium_weekly"), "token-71", Purchase.PurchaseState.PURCHASED, true))
        idle() // MainApp's billing query answers and stores the purchase
        val a = home()
        sheet.dismiss()
        assertEquals(View.GONE, a.binding.DistanceLl.visibility)
        // Paid, the control opens a sheet in place and starts no activity.
        a.binding.cantFindDeviceTv.performClick()
        assertTrue(sheet.isShowing)
        assertNull(opened(a))
    }

    @Test
    fun searchTaps_ratingSheetOn3rdAnd5th_maybeLaterThenSearches_rateOpensStoreAndStopsAsking() {
        val a = home()
        for (n in 1..7) {
            sheet.dismiss()
            (if (n % 2 == 0) a.binding.searchBluetoothBtn else a.binding.btnSearchAgain).performClick()
            idle()
            val rating = sheet
            val asks = rating.findViewById<View>(R.id.rateNowBtn) != null
            // Only the 3rd and 5th searches show the rating sheet.
            assertEquals("search $n", n == 3 || n == 5, asks)
            if (asks) {
                // Maybe later on the 3rd, rate now on the 5th; either one closes the rating sheet
                // and the search sheet follows.
                rating.findViewById<View>(if (n == 3) R.id.tvMaybeLater else R.id.rateNowBtn).performClick()
                idle()
                assertFalse(rating.isShowing)
                assertTrue(sheet.isShowing && sheet.findViewById<View>(R.id.disableBluetoothTv) != null)
            }
            // Advances 1100 ms so each search's timed work has run before the next tap.
            idle(1100)
        }
        // Rate now opened the store listing for this package, and it was the only activity
        // started.
        assertEquals("market://details?id=${a.packageName}", opened(a).dataString)
        assertNull(opened(a))
    }

    @Test
    fun inAppReviewAskedOnLaunches3And5Only() {
        // Each iteration is a new launch with permissions ungranted; the log count is cumulative,
        // so 0, 0, 1, 1, 2 means requests on the 3rd and 5th launches only.
        val asked = (1..5).map {
            home(granted = false)
            idle()
            ShadowLog.getLogsForTag("Review").count { it.type == Log.ERROR }
        }
        // No store app here, so each request ends in the app's "Error requesting review flow".
        assertEquals(listOf(0, 0, 1, 1, 2), asked)
    }
}
