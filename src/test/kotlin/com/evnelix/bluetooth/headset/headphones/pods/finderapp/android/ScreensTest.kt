/*
 * Smoke-tests the app's screens under Robolectric. Both tests run openAll, once with the default
 * configuration and once with the night qualifier, so day and night resources are each resolved.
 * openAll starts every activity with the extras it needs and checks that it set a content view. On
 * the home screen it also inflates the layouts used for sheets, dialogs and list items.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.IntroFourthActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.IntroOneActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.IntroSeacondActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.IntroThirdActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SplashActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device.DeviceDetailsActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HowItsWorks
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.save.SaveListAcvity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.SettingActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.WebViewActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every screen, and the sheets' and dialogs' layouts, inflate without a missing resource by day and by night. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun everyScreenOpensInLightMode() = openAll()

    /**
     * The night qualifier switches resource lookup to night resources, so a colour or drawable
     * that exists only for day fails here.
     */
    @Test
    @Config(qualifiers = "night")
    fun everyScreenOpensInNightMode() = openAll()

    private fun openAll() {
        val app = RuntimeEnvironment.getApplication()
        val screens = listOf(SplashActivity::class.java, IntroOneActivity::class.java, IntroSeacondActivity::class.java,
            IntroThirdActivity::class.java, IntroFourthActivity::class.java, SalesActivity::class.java,
            HomeScreen::class.java, DeviceDetailsActivity::class.java, SaveListAcvity::class.java,
            SettingActivity::class.java, WebViewActivity::class.java, HowItsWorks::class.java)
        for (screen in screens) {
            val intent = Intent(app, screen)
            // The details screen reads its model from the "device" extra, so one is supplied.
            if (screen == DeviceDetailsActivity::class.java) // as the home list starts it
                intent.putExtra("device", BluetoothDeviceModel("u1", "Buds", "00:11:22:33:44:55", 4, "2.0 m"))
            // The web page screen gets the url and name extras it reads in onCreate.
            if (screen == WebViewActivity::class.java) intent.putExtra("url", "https://help.example/faq").putExtra("name", "FAQ")
            // setup runs create, start, resume and visible, so the layout is inflated before the
            // check.
            val shown = Robolectric.buildActivity(screen, intent).setup().get()
            // The content frame has a first child only once setContentView ran. The screen's
            // simple name labels any failure.
            assertNotNull(screen.simpleName, shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            if (screen == HomeScreen::class.java) for (sheet in listOf(R.layout.find_device_bottomsheet, R.layout.how_it_works,
                    R.layout.map_bottomsheet, R.layout.bottom_sheet_rating_review, R.layout.layout_target,
                    R.layout.layout_target2, R.layout.item_device, R.layout.item_saved_device))
                // Inflating with the activity as context applies its theme, so theme attributes
                // resolve. A null parent means the views are built but not attached.
                LayoutInflater.from(shown).inflate(sheet, null)
        }
    }
}
