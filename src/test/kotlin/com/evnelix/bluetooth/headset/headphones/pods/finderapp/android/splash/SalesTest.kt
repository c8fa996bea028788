/*
 * Drives SalesActivity under Robolectric to check the sales page built from the stored salepage
 * JSON. It covers the subscribe and restore flows against BillingStandIn, the back button, the
 * review prompt on closing and the offline message. Every test relies on setUp: it resets the
 * billing store, drains the main looper so the application's start has written salepage and
 * productId, and marks the active network as having internet. The helpers open the page, click a
 * view and drain the looper, then read the next started Intent or the latest AlertDialog. Paid
 * state is read back from the is_purchased preference, which a test sets only by completing a
 * purchase flow or restoring a seeded purchase.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.WebViewActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sales page (salepage JSON, subscribe, restore, back, review on every 5th close, no network). */
@RunWith(RobolectricTestRunner::class)
class SalesTest {
    /**
     * The Robolectric application; its preferences carry state between the page and the assertions
     * within one test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so it reads productId only after setUp's idle has let
     * the start write it; registered products and created purchases must carry this id to count.
     */
    private val product get() = PreferenceUtils.getStringPreference(app, "productId")

    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // MainApp's start stores salepage and productId; the billing store starts empty (unpaid); online.
    @Before
    fun setUp() {
        // Clears products, purchases, the setup response code and the last launched id left by an
        // earlier test, before anything queries billing.
        BillingStandIn.reset()
        // Lets the application's start finish its queued work, which stores salepage and
        // productId.
        idle()
        // Online by default; withoutNetworkBothButtonsSaySo calls network() with no capabilities
        // to go offline.
        network(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Replaces the active network's capabilities with exactly the given ones, so an empty call
     * leaves a capabilities object without internet.
     */
    private fun network(vararg capabilities: Int) = shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { caps -> capabilities.forEach { shadowOf(caps).addCapability(it) } })

    /**
     * Runs every task queued on the paused main looper, so posted callbacks and dialog shows
     * happen before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(forSettings: Boolean = false): SalesActivity {
        // ForSettingScreen decides what back does: false returns to HomeScreen, true only finishes
        // the page.
        val intent = Intent(app, SalesActivity::class.java).putExtra("ForSettingScreen", forSettings)
        // setup() runs create, start, resume and visible; the extra idle lets work posted during
        // those steps, such as billing queries, complete.
        return Robolectric.buildActivity(SalesActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun text(page: SalesActivity, id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun click(page: SalesActivity, id: Int): Intent? {
        // The looper is idled after the click so the dialog or activity start it triggers has
        // happened before the caller looks.
        page.findViewById<View>(id).performClick()
        idle()
        // Pops the next started Intent from the shadow's queue, so a second call returns null
        // unless another activity was started.
        return shadowOf(page).nextStartedActivity
    }

    /**
     * The cast is to a nullable type, so callers get null when no dialog has been shown yet.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * OK must start HomeScreen exactly once; the second nextStartedActivity being null rules out a
     * duplicate start.
     */
    private fun okOpensHomeOnce(page: SalesActivity) {
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(HomeScreen::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /**
     * False is the default, so an absent preference counts as unpaid.
     */
    private fun purchased() = PreferenceUtils.getBooleanPreference(app, "is_purchased", false)

    /**
     * Registers one SUBS product with the current productId and a single offer whose pricing
     * phases are the given ones, in order; the page's trial text reads these phases.
     */
    private fun addProduct(vararg phases: PricingPhase) = BillingStandIn.addProduct(ProductDetails(product,
        BillingClient.ProductType.SUBS, "Premium", "All features",
        listOf(ProductDetails.SubscriptionOfferDetails("offer", phases.toList()))))

    /**
     * Builds a purchase of one product, PURCHASED unless a test passes another state to make it
     * invalid.
     */
    private fun purchase(id: String, state: Int = Purchase.PurchaseState.PURCHASED) = Purchase(listOf(id), "token", state, false)

    @Test
    fun salesPageShowsConfigAndOpensLinks() {
        val page = open()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.backIV).visibility)
        // With no product registered, the trial line is built entirely from config, giving $4.99
        // Weekly.
        assertEquals(listOf("Find your devices faster", "Restore", "3 days free trial, then \$4.99 Weekly",
            "Find lost earbuds, headphones and watches", "Locate your device on the map", "Try free & subscribe"),
            listOf(R.id.title, R.id.restoreTv, R.id.tvLostDevice, R.id.pointTextView1, R.id.pointTextView4, R.id.btnNext)
                .map { text(page, it) })
        // Each card must open WebViewActivity with its title under name and its address under url.
        for ((link, name, url) in listOf(Triple(R.id.privacyCard, "Privacy Policy", "https://www.example.com/privacy-policy"),
                Triple(R.id.termsCard, "Terms of use", "https://www.example.com/terms-of-use"))) {
            val web = click(page, link)!!
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(listOf(name, url), listOf(web.getStringExtra("name"), web.getStringExtra("url")))
        }
    }

    @Test
    fun subscribeLaunchesPurchaseAndBuyingOpensHome() {
        // A free first week followed by a paid weekly phase.
        addProduct(PricingPhase("Free", "P1W"), PricingPhase("\$2.99", "P1W"))
        val page = open()
        // Clicking subscribe launches the billing flow for this product but grants nothing until
        // the flow completes.
        click(page, R.id.btnNext)
        assertEquals(product, BillingStandIn.getLastLaunchedProductId())
        assertFalse(purchased())

        // The flow returns a purchased item for the product; the page must store is_purchased and
        // show the thank-you dialog.
        BillingStandIn.completeLastPurchaseFlow(purchase(product))
        idle()
        assertEquals("Thank you for your purchase!", message())
        assertTrue(purchased())
        okOpensHomeOnce(page)
    }

    @Test
    fun subscribeSaysWhyNotWithoutProductOrBillingService() {
        // No product is registered, so the product query fails, no flow is launched and the dialog
        // says why.
        click(open(), R.id.btnNext)
        assertTrue(message().startsWith("Failed to query purchases"))
        assertNull(BillingStandIn.getLastLaunchedProductId())

        // Billing setup now fails with SERVICE_DISCONNECTED, which must produce the no-account
        // message instead.
        BillingStandIn.setSetupResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        click(open(), R.id.btnNext)
        assertTrue(message().startsWith("No Google Play account is logged in"))
    }

    @Test
    fun restoreFindsThePurchaseAndOpensHome() {
        // The subscription is seeded before opening, so restore's purchase query finds it.
        BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, purchase(product))
        val page = open()
        click(page, R.id.restoreTv)
        assertEquals("Your purchases have been successfully restored.", message())
        assertTrue(purchased())
        okOpensHomeOnce(page)
    }

    @Test
    fun restoreWithoutValidPurchaseSaysSo() {
        // With no purchases at all, the message differs from the one for purchases that exist but
        // do not count.
        click(open(), R.id.restoreTv)
        assertTrue(message().startsWith("There is nothing to restore yet"))
        // Two ways a purchase fails to count: a different product id, or this product in a state
        // other than PURCHASED.
        for (invalid in listOf(purchase("other_product"), purchase(product, state = 2))) {
            // Resets between cases so only the one invalid purchase is present.
            BillingStandIn.reset()
            BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, invalid)
            click(open(), R.id.restoreTv)
            assertEquals("No valid purchases to restore.", message())
        }
        // Neither invalid purchase may set the paid flag.
        assertFalse(purchased())
    }

    @Test
    fun backOpensHomeOrJustClosesForSettings() {
        val fromIntro = open()
        // Opened from the intro flow, back starts HomeScreen, finishes the page and marks the
        // intro as shown.
        assertEquals(HomeScreen::class.java.name, click(fromIntro, R.id.backIV)!!.component!!.className)
        assertTrue(fromIntro.isFinishing)
        assertTrue(PreferenceUtils.getBooleanPreference(app, "is_show_intro_screen", false))

        // Clears the flag so the settings case can show that back there leaves it untouched.
        PreferenceUtils.setBooleanPreference(app, "is_show_intro_screen", false)
        val fromSettings = open(forSettings = true)
        // From settings, back only finishes; the null proves no activity started.
        assertNull(click(fromSettings, R.id.backIV))
        assertTrue(fromSettings.isFinishing)
        assertFalse(PreferenceUtils.getBooleanPreference(app, "is_show_intro_screen", false))
    }

    @Test
    fun everyFifthCloseAsksForReview() {
        // The count is preset to one less than close, so back raises it to 4, 5 and 6, and only
        // the close that reaches 5 must log under the Review tag.
        for (close in 4..6) {
            PreferenceUtils.setIntegerPreference(app, "sales_page_close_count", close - 1)
            // Clears the log so only this close's Review entries count.
            ShadowLog.clear()
            val page = open(forSettings = true)
            click(page, R.id.backIV)
            assertEquals(close, PreferenceUtils.getIntegerPreference(app, "sales_page_close_count", 0))
            assertEquals(close == 5, ShadowLog.getLogsForTag("Review").isNotEmpty())
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun withoutNetworkBothButtonsSaySo() {
        // A product is present, so the offline message cannot be caused by a missing product.
        addProduct(PricingPhase("\$2.99", "P1W"))
        // No capabilities: the active network no longer reports internet.
        network()
        val page = open()
        for (button in listOf(R.id.btnNext, R.id.restoreTv)) {
            // Drops earlier dialogs so message() reads the one this click shows.
            ShadowDialog.reset()
            click(page, button)
            assertEquals("Please check your internet connection and try again.", message())
        }
        // Offline, subscribe must never reach the billing flow.
        assertNull(BillingStandIn.getLastLaunchedProductId())
    }

    @Test
    fun freeTrialTextTakesPriceAndPeriodFromProductElseConfig() {
        // Price and period come from the second, paid phase, and P1M is shown as Monthly.
        addProduct(PricingPhase("Free", "P1W"), PricingPhase("\$9.99", "P1M"))
        assertEquals("3 days free trial, then \$9.99 Monthly", text(open(), R.id.tvLostDevice))
        BillingStandIn.reset()
        // With only a free phase there is no paid price, so config's $4.99 is used while the
        // period, P1Y shown as Yearly, still comes from the product.
        addProduct(PricingPhase("Free", "P1Y"))
        assertEquals("3 days free trial, then \$4.99 Yearly", text(open(), R.id.tvLostDevice))
    }

    @Test
    fun salesJsonGapsKeepLayoutDefaultsWithoutCrashing() {
        // The salepage JSON written at start; each case below stores an edited copy of it.
        val sale = PreferenceUtils.getStringPreference(app, "salepage")
        // One point object carrying only text, sizes and colours.
        val point = """{"text":"X","textSize":15,"text_tablet_size":20,"textColor":"#000000","textColorDark":"#FFFFFF"}"""
        // Hides the close icon and swaps the points array for five copies of that point; the
        // non-greedy pattern stops at the first closing bracket.
        PreferenceUtils.setStringPreference(app, "salepage", sale.replace("\"isShowCloseIcon\": true", "\"isShowCloseIcon\": false")
            .replace(Regex("\"points\": \\[.*?]"), "\"points\": [" + List(5) { point }.joinToString(",") + "]"))
        val hidden = open()
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.backIV).visibility)
        // Points one and four both show the replacement text.
        assertEquals(listOf("X", "X"), listOf(text(hidden, R.id.pointTextView1), text(hidden, R.id.pointTextView4)))
        // The links still work with the close icon hidden.
        assertEquals(WebViewActivity::class.java.name, click(hidden, R.id.termsCard)!!.component!!.className)

        // Renaming the key drops the points while keeping everything else, so the title still
        // comes from config and the point views stay empty.
        PreferenceUtils.setStringPreference(app, "salepage", sale.replace("\"points\"", "\"noPoints\""))
        val gap = open()
        assertEquals("Find your devices faster", text(gap, R.id.title))
        assertEquals("", text(gap, R.id.pointTextView1))

        // With no salepage at all, the title falls back to the layout's string resource.
        PreferenceUtils.setStringPreference(app, "salepage", null)
        assertEquals(app.getString(R.string.upgrade_to_access_all_premium_features), text(open(), R.id.title))
    }
}
