/*
 * Checks the settings screen and the two pages it opens, under Robolectric. Each card is clicked
 * and the intent the screen started is read back from the shadow activity, so nothing is really
 * launched. The subscription banner is checked again after the purchase preference changes and the
 * screen resumes. WebViewActivity and HowItsWorks are then started alone to check what they show.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HowItsWorks
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.save.SaveListAcvity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun appStarted() = shadowOf(Looper.getMainLooper()).idle() // MainApp's config and billing answers are stored

    /**
     * Collects the text of every TextView under v, depth first in child order; other leaf views
     * add nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun eachSettingsCardOpensWhatItsIdNames_backCloses() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Clicks the view and pops the next started intent; a click that starts nothing gives
        // null, and the checks that follow then fail.
        fun open(id: Int): Intent = a.findViewById<View>(id).performClick().let { shadowOf(a).nextStartedActivity }
        assertEquals(SaveListAcvity::class.java.name, open(R.id.savedCard).component!!.className)
        // Restore and the subscription banner must both open the sales page with ForSettingScreen
        // set.
        for (id in listOf(R.id.restoreCard, R.id.subScripCl)) open(id).let {
            assertEquals(SalesActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("ForSettingScreen", false))
        }
        open(R.id.rateUs).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The store link is built from the app's own package name.
            assertEquals(Uri.parse("market://details?id=${a.packageName}"), it.data)
        }
        open(R.id.contactUsCard).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            // Only the mailto scheme is checked, not the recipient.
            assertEquals("mailto", it.data!!.scheme)
        }
        val pages = mapOf(R.id.faqCard to listOf("https://help.example/faq", "FAQ"),
            R.id.privacyCard to listOf("https://www.example.com/privacy-policy", "Privacy Policy"),
            R.id.termsCard to listOf("https://www.example.com/terms-of-use", "Terms of use"))
        // Each web card must pass its url and name extras, compared in that order as a two-item
        // list.
        for ((id, page) in pages) open(id).let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(page, listOf(it.getStringExtra("url"), it.getStringExtra("name")))
        }
        assertEquals(HowItsWorks::class.java.name, open(R.id.howItWorksCard).component!!.className)
        a.findViewById<View>(R.id.backIV).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun subscriptionBannerHidesOnceAPurchaseIsStored() {
        // The controller is kept so the same screen can be paused and resumed after the purchase
        // is stored.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val banner = screen.get().findViewById<View>(R.id.subScripCl)
        assertEquals(View.VISIBLE, banner.visibility)
        PreferenceUtils.setBooleanPreference(app, "is_purchased", true) // bought on the sales page
        screen.pause().resume()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun webPageLoadsTheUrlUnderItsName_backCloses() {
        val url = "https://www.example.com/terms-of-use"
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("name", "Terms of use")
        val a: Activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl records the url passed to the WebView's load call; nothing is fetched.
        assertEquals(url, shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Terms of use", a.findViewById<TextView>(R.id.titleTV).text.toString())
        a.findViewById<View>(R.id.backIV).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun howItWorksShowsItsSteps() {
        val a = Robolectric.buildActivity(HowItsWorks::class.java).setup().get()
        val steps = listOf(R.string.how_it_works, R.string.run_blutooth, R.string.pick_a_device,
            R.string.move_around_to_discover_more_nearby_devices).map { a.getString(it) }
        // Each step text must appear somewhere in the content view; their order and any other
        // texts are not checked.
        assertTrue(texts(a.findViewById(android.R.id.content)).containsAll(steps))
    }
}
