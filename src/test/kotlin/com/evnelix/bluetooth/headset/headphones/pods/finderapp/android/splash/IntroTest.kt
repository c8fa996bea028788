/*
 * Checks that the intro pages take their title, point and button texts, sizes and colours from the
 * JSON stored under "intropage". Where keys are missing or colours do not parse, the pages fall
 * back to the layout's own values. Next must finish each page and start the right following
 * screen. intro writes a full test JSON with a distinct value per field, so each assertion shows
 * which attribute reached which view. The first two tests use the defaults already stored at
 * startup instead.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The intro pages apply the stored `intropage` JSON and Next goes on. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val app = RuntimeEnvironment.getApplication()

    // MainApp's start stores the intropage JSON of the remote config defaults.
    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup runs the whole start cycle, so the JSON has been applied by the time the page is
     * returned.
     */
    private fun open(page: Class<out Activity>) = Robolectric.buildActivity(page).setup().get()

    private fun text(page: Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    /**
     * Clicking Next must finish the page. The result is the class name of the activity it started,
     * or null when none.
     */
    private fun next(page: Activity): String? {
        page.findViewById<View>(R.id.btnNext).performClick()
        assertTrue(page.isFinishing)
        return shadowOf(page).nextStartedActivity?.component?.className
    }

    /**
     * The flag that marks the intro as seen, false when never written.
     */
    private fun introDone() = PreferenceUtils.getBooleanPreference(app, "is_show_intro_screen", false)

    /**
     * The button part is appended as raw JSON text, so passing an empty string leaves
     * buttonAttributes out.
     */
    private fun intro(points: String, button: String = ""","buttonAttributes":{"text":"Go","textSize":19,
        "textColor":"#112233","backgroundColor":"#445566"}""") = PreferenceUtils.setStringPreference(app, "intropage",
        """{"titleAttributes":{"isShowText":true,"text":"T","textSize":21,"text_tablet_size":31,"textColor":"#010203",
        "textColorDark":"#0A0B0C"},"introPointAttributes":{"introPointTitleAttributes":{"textSize":17,
        "text_tablet_size":27,"textColor":"#111111","textColorDark":"#222222"},"introPointTextAttributes":{
        "textSize":13,"text_tablet_size":23,"textColor":"#333333","textColorDark":"#444444"},
        "introPoint":[$points]}$button}""")

    /**
     * Points P1 to P4 with texts D1 to D4, one per page.
     */
    private val fourPoints = (1..4).joinToString(",") { """{"title":"P$it","text":"D$it"}""" }

    @Test
    fun introPagesShowTheirPointAndGoOnToHome() {
        val points = JSONObject(PreferenceUtils.getStringPreference(app, "intropage"))
            .getJSONObject("introPointAttributes").getJSONArray("introPoint")
        // Page i shows point i of the array, so the first page shows point 0.
        listOf(IntroOneActivity::class.java to IntroSeacondActivity::class.java,
            IntroSeacondActivity::class.java to IntroThirdActivity::class.java,
            IntroThirdActivity::class.java to HomeScreen::class.java).forEachIndexed { i, (page, following) ->
            val shown = open(page)
            assertEquals(points.getJSONObject(i).getString("title"), text(shown, R.id.tvLostDevice))
            assertEquals(points.getJSONObject(i).getString("text"), text(shown, R.id.tvDes))
            assertEquals("Next", text(shown, R.id.btnNext))
            assertEquals(following.name, next(shown))
            // Only the third page's Next records the intro as seen before going home.
            assertEquals(page == IntroThirdActivity::class.java, introDone())
        }
    }

    @Test
    fun pageFourOpensSalesUnlessPurchased() {
        val unpaid = open(IntroFourthActivity::class.java)
        assertEquals("Discover any device", text(unpaid, R.id.tvLostDevice))
        // Without "is_purchased" stored, page four leads to the sales screen and leaves the intro
        // unmarked.
        assertEquals(SalesActivity::class.java.name, next(unpaid))
        assertEquals(false, introDone())

        PreferenceUtils.setBooleanPreference(app, "is_purchased", true)
        // Once purchased, it goes straight home and marks the intro seen.
        assertEquals(HomeScreen::class.java.name, next(open(IntroFourthActivity::class.java)))
        assertEquals(true, introDone())
    }

    @Test
    fun introJsonSetsTextsSizesAndColours() {
        intro(fourPoints)
        val page = open(IntroThirdActivity::class.java)
        val title = page.findViewById<TextView>(R.id.title)
        val point = page.findViewById<TextView>(R.id.tvLostDevice)
        val button = page.findViewById<TextView>(R.id.btnNext)
        assertEquals(listOf("T", "P3", "D3", "Go"), listOf(title, point, page.findViewById(R.id.tvDes), button).map { it.text.toString() })
        // textSize is in pixels. Dividing by scaledDensity gives back the sp values 21, 17 and 19
        // from the JSON.
        assertEquals(listOf(21f, 17f, 19f), listOf(title, point, button).map { it.textSize / it.resources.displayMetrics.scaledDensity })
        assertEquals(listOf("#010203", "#111111", "#112233").map(Color::parseColor), listOf(title, point, button).map { it.currentTextColor })
    }

    @Test
    fun tabletInDarkModeTakesTabletSizesAndDarkColours() {
        // large selects the tablet sizes, 31 and 23, and night selects the dark colours.
        RuntimeEnvironment.setQualifiers("+large-night")
        intro(fourPoints)
        val page = open(IntroOneActivity::class.java)
        val title = page.findViewById<TextView>(R.id.title)
        val point = page.findViewById<TextView>(R.id.tvDes)
        assertEquals(listOf(31f, 23f), listOf(title, point).map { it.textSize / it.resources.displayMetrics.scaledDensity })
        assertEquals(listOf("#0A0B0C", "#444444").map(Color::parseColor), listOf(title, point).map { it.currentTextColor })
    }

    @Test
    fun missingKeysKeepLayoutDefaultsWithoutCrashing() {
        val continueText = app.getString(R.string.str_continue)
        intro(fourPoints, button = "")
        val noButton = open(IntroOneActivity::class.java)
        assertEquals("P1", text(noButton, R.id.tvLostDevice))
        // With no buttonAttributes, the button keeps the layout's continue string.
        assertEquals(continueText, text(noButton, R.id.btnNext))

        intro("""{"title":"P1","text":"D1"}""")
        val onePoint = open(IntroSeacondActivity::class.java)
        assertEquals("T", text(onePoint, R.id.title))
        // With one point only, the second page has no point: its text and the button's stay as in
        // the layout. The title still applies and Next still works.
        assertEquals(app.getString(R.string.discover_your_device), text(onePoint, R.id.tvLostDevice))
        assertEquals(continueText, text(onePoint, R.id.btnNext))
        assertEquals(IntroThirdActivity::class.java.name, next(onePoint))

        intro(fourPoints)
        PreferenceUtils.setStringPreference(app, "intropage",
            PreferenceUtils.getStringPreference(app, "intropage").replace("\"isShowText\":true", "\"isShowText\":false"))
        // isShowText false hides the title entirely.
        assertEquals(View.GONE, open(IntroThirdActivity::class.java).findViewById<View>(R.id.title).visibility)

        // Storing null removes the key, so the page falls back to the layout texts.
        PreferenceUtils.setStringPreference(app, "intropage", null)
        assertEquals(app.getString(R.string.locate_lost_device), text(open(IntroThirdActivity::class.java), R.id.tvLostDevice))
    }

    @Test
    fun badColoursStopStylingWithoutCrashing() {
        // Tries an empty and an unparsable colour. The texts must still reach every page.
        for (colour in listOf("", "blue-ish")) {
            intro(fourPoints, button = ""","buttonAttributes":{"text":"Go","textSize":19,
                "textColor":"$colour","backgroundColor":"#445566"}""")
            listOf(IntroOneActivity::class.java, IntroSeacondActivity::class.java, IntroThirdActivity::class.java,
                IntroFourthActivity::class.java).forEachIndexed { i, page ->
                val shown = open(page)
                assertEquals("P${i + 1}", text(shown, R.id.tvLostDevice))
                assertEquals("Go", text(shown, R.id.btnNext))
            }
        }
    }
}
