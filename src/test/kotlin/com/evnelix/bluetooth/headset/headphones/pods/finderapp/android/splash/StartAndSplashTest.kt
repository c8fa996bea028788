/*
 * Checks what the application's start stores — salepage, productId, intropage and the is_purchased
 * flag taken from a billing query — and how SplashActivity picks its next screen after five
 * seconds. Robolectric runs the application's onCreate before each test, but the billing answer
 * arrives only once the main looper is idled. Tests that change BillingStandIn call app.onCreate()
 * again and idle, so the query runs against the new state.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app start (MainApp.onCreate, run by Robolectric before each test) and the splash. */
@RunWith(RobolectricTestRunner::class)
class StartAndSplashTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = BillingStandIn.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Seeds one purchased subscription of the given product in the billing store.
     */
    private fun purchase(product: String) = BillingStandIn.addPurchase(
        BillingClient.ProductType.SUBS, Purchase(listOf(product), "token", Purchase.PurchaseState.PURCHASED, true))

    /**
     * The default is true, so a false result proves the start actually wrote false.
     */
    private fun purchased() = PreferenceUtils.getBooleanPreference(app, "is_purchased", true)

    @Test
    fun startStoresConfigAndPurchaseState() {
        idle()
        val sale = JSONObject(PreferenceUtils.getStringPreference(app, "salepage"))
        val product = sale.getString("productID")
        assertEquals(product, PreferenceUtils.getStringPreference(app, "productId"))
        assertTrue(JSONObject(PreferenceUtils.getStringPreference(app, "intropage")).has("introPointAttributes"))
        assertFalse(purchased())

        purchase(product)
        // Reruns the start so it queries billing again and sees the seeded purchase.
        app.onCreate()
        idle()
        assertTrue(purchased())
    }

    @Test
    fun startCountsOnlyThisProductAndKeepsFlagWhenBillingFails() {
        // A purchase of another product must not mark the app as paid.
        purchase("other_product")
        idle()
        assertFalse(purchased())

        PreferenceUtils.setBooleanPreference(app, "is_purchased", true)
        // When billing setup fails, the start leaves the stored flag as it was instead of clearing
        // it.
        BillingStandIn.setSetupResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        app.onCreate()
        idle()
        assertTrue(purchased())
    }

    private fun splashNext(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // At 4900 ms nothing has started; the extra 100 ms reaches the 5000 ms delay, after which
        // the splash starts its next screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun splashOpensIntroOnFirstRunAfterFiveSeconds() {
        assertEquals(IntroOneActivity::class.java.name, splashNext())
    }

    @Test
    fun splashOpensHomeOnceIntroWasDone() {
        PreferenceUtils.setBooleanPreference(app, "is_show_intro_screen", true)
        assertEquals(HomeScreen::class.java.name, splashNext())
    }

    @Test
    fun splashLeftEarlyOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Destroying the splash at one second must cancel its pending navigation, so even five
        // seconds later no activity starts.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
