/*
 * Shows the fourth intro screen and routes onward from it. In onCreate, a JSON string stored under
 * the "intropage" preference styles the title, the fourth intro point and the Next button. Without
 * that string, the layout defaults stay. Next opens HomeScreen when the purchase flag is true and
 * SalesActivity otherwise, then closes this screen. Every view change goes through the lazily
 * bound layout.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroFourthBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import java.io.IOException
import org.json.JSONObject

class IntroFourthActivity : AppCompatActivity() {
    /**
     * The first access calls DataBindingUtil.setContentView, which inflates the layout again and
     * replaces the content set in onCreate. Every view change below acts on this second copy.
     */
    private val binding: ActivityIntroFourthBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_intro_fourth)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_fourth)

        val context:Context = this



        // The config is applied only when the stored string is neither null nor empty.
        if (!PreferenceUtils.getStringPreference(context,"intropage").isNullOrEmpty()) {
            val jsonString = PreferenceUtils.getStringPreference(context, "intropage")
            // The !! holds because the check above has just read the same key as non-empty.
            parseIntroPageConfig(jsonString!!)
        }

        binding.btnNext.setOnClickListener({
            // Only a stored true counts as purchased. Only that path marks the intro as shown, so
            // the SalesActivity path leaves the flag unset.
            if (PreferenceUtils.getBooleanPreference(context, "is_purchased", false) == true) {
                PreferenceUtils.setBooleanPreference(
                    context,
                    "is_show_intro_screen", true);
                startActivity(Intent(this, HomeScreen::class.java))
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                // finish() removes this intro screen from the back stack, so Back does not return
                // to it.
                finish()
            } else {
                startActivity(Intent(this, SalesActivity::class.java))
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                finish()
            }
            // The button is disabled after startActivity, so a second tap before the screen closes
            // cannot start another activity.
            binding.btnNext.isEnabled=false
        })
    }

    /**
     * A missing key or wrong type throws JSONException, which is caught below. Values applied
     * before the failing key stay on screen, and the rest keep the layout defaults. A malformed
     * colour string is caught the same way.
     */
    fun parseIntroPageConfig(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)


            // Title Attributes
            val titleAttributes = jsonObject.getJSONObject("titleAttributes")
            // All six title fields are read before isShowText is checked. They must exist even
            // when the title is hidden, or parsing stops here.
            val isShowText = titleAttributes.getBoolean("isShowText")
            val text = titleAttributes.getString("text")
            val textSize = titleAttributes.getInt("textSize")
            val textTabletSize = titleAttributes.getInt("text_tablet_size")
            val textColor = titleAttributes.getString("textColor")
            val textColorDark = titleAttributes.getString("textColorDark")

            if (isShowText) {
                binding.title.text =text
// Set text size
                if (isTabletDevice(this)) {
                    // This is a tablet, use the tablet text size
                    binding.title.textSize = textTabletSize.toFloat()
                } else {
                    // This is a phone, use the regular text size
                    binding.title.textSize = textSize.toFloat()
                }

// Set text color
                if (isUsingDarkTheme()) {
                    // Dark theme is enabled, use the dark text color
                    binding.title.setTextColor(Color.parseColor(textColorDark))
                } else {
                    // Dark theme is not enabled, use the regular text color
                    binding.title.setTextColor(Color.parseColor(textColor))
                }
            } else {
                // The title is hidden with GONE, so it takes no space and the views below move up.
                binding.title.visibility = View.GONE
            }

            // Intro Point Attributes
            val introPointAttributes = jsonObject.getJSONObject("introPointAttributes")
            val introPointTitleAttributes =
                introPointAttributes.getJSONObject("introPointTitleAttributes")
            val introPointTextAttributes =
                introPointAttributes.getJSONObject("introPointTextAttributes")
            val introPoints = introPointAttributes.getJSONArray("introPoint")

            // This screen shows the fourth intro point
            val introPoint = introPoints.getJSONObject(3)
            // getJSONObject(3) needs at least four entries in introPoint. With fewer, it throws,
            // and this point's text, its styling and the button keep their layout defaults.
            val introTitle = introPoint.getString("title")
            val introText = introPoint.getString("text")
            binding.tvLostDevice.setText(introTitle)
            binding.tvDes.setText(introText)
            // Tablet screens use text_tablet_size and other screens use textSize. The number goes
            // to the textSize setter, which reads it as sp, so 18 gives 18sp.
            if (isTabletDevice(this)) {
                // This is a tablet, use the tablet text size
                binding.tvLostDevice.textSize = introPointTitleAttributes.getInt("text_tablet_size").toFloat()
                binding.tvDes.textSize =introPointTextAttributes.getInt("text_tablet_size").toFloat()
            } else {
                // This is a phone, use the regular text size
                binding.tvLostDevice.textSize = introPointTitleAttributes.getInt("textSize").toFloat()
                binding.tvDes.textSize =introPointTextAttributes.getInt("textSize").toFloat()
            }
// Set text color
            if (isUsingDarkTheme()) {
                // Dark theme is enabled, use the dark text color
                binding.tvDes.setTextColor(Color.parseColor(introPointTextAttributes.getString("textColorDark")))
                // Title and description colours come from two separate attribute objects, and each
                // needs both colour keys only for the current theme.
                binding.tvLostDevice.setTextColor(Color.parseColor(introPointTitleAttributes.getString("textColorDark")))
            } else {
                // Dark theme is not enabled, use the regular text color
                binding.tvDes.setTextColor(Color.parseColor(introPointTextAttributes.getString("textColor")))
                binding.tvLostDevice.setTextColor(Color.parseColor(introPointTitleAttributes.getString("textColor")))
            }
            // Button Attributes
            val buttonAttributes = jsonObject.getJSONObject("buttonAttributes")
            val buttonText = buttonAttributes.getString("text")
            val buttonTextSize = buttonAttributes.getInt("textSize")
            val buttonTextColor = buttonAttributes.getString("textColor")
            val buttonBackgroundColor = buttonAttributes.getString("backgroundColor")
            // The button section comes last, so a failure in any earlier section leaves the button
            // unstyled.
            binding.btnNext.text =buttonText
            binding.btnNext.textSize =buttonTextSize.toFloat()
            binding.btnNext.setTextColor(Color.parseColor(buttonTextColor))
            // setBackgroundColor gives the button a solid colour background, replacing the
            // layout's own background.
            binding.btnNext.setBackgroundColor(Color.parseColor(buttonBackgroundColor))
        } catch (e: Exception) {
            // Errors are only printed. The screen stays usable with whatever had been applied
            // before the failure.
            e.printStackTrace()
        }
    }

    private fun isUsingDarkTheme(): Boolean {
        // uiMode packs several flags, and the mask keeps only the night bits. UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both count as light.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    @Throws(IOException::class)
    fun loadJsonFromRaw(): String {
        val inputStream = resources.openRawResource(R.raw.intro_page_static)
        val reader = inputStream.bufferedReader()
        // use closes the reader, and the stream under it, even if readText throws.
        return reader.use { it.readText() }
    }
    fun isTabletDevice(context: Context): Boolean {
        val configuration = context.resources.configuration
        // The mask keeps only the size class. SMALL and NORMAL are below LARGE in constant order
        // and XLARGE is above it, so large and extra-large screens count as tablets.
        val screenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
