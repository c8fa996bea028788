package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroOneBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import java.io.IOException
import org.json.JSONObject

class IntroOneActivity : AppCompatActivity() {
    /**
     * First access inflates the layout again and sets it as the content view, replacing the one
     * from onCreate; the visible views are the ones this binding holds.
     */
    private val binding: ActivityIntroOneBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_intro_one)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_one)

        val context:Context = this
        // With no stored config, the layout keeps its built-in texts, sizes and colours.
        if (!PreferenceUtils.getStringPreference(context,"intropage").isNullOrEmpty()) {
            val jsonString = PreferenceUtils.getStringPreference(context, "intropage")
            parseIntroPageConfig(jsonString!!)
        }

        // Always continues to IntroSeacondActivity, with no purchase check on this screen.
        binding.btnNext.setOnClickListener({
            startActivity(Intent(this, IntroSeacondActivity::class.java))
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            finish()
            // The screen stays up briefly after finish(), so disabling the button blocks a repeat
            // tap from launching a second activity.
            binding.btnNext.isEnabled=false
        })
    }
    /**
     * Any absent key or mismatched type throws JSONException and stops parsing at that point.
     * Earlier values stay applied and later ones keep their layout defaults. An unparseable colour
     * stops it the same way.
     */
    fun parseIntroPageConfig(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            // Logs the whole stored config at debug level each time this screen is created.
            Log.d("####","parseIntroPageConfig: "+jsonObject)

            // Title Attributes
            val titleAttributes = jsonObject.getJSONObject("titleAttributes")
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
                binding.title.visibility = View.GONE
            }

            // Intro Point Attributes
            val introPointAttributes = jsonObject.getJSONObject("introPointAttributes")
            val introPointTitleAttributes =
                introPointAttributes.getJSONObject("introPointTitleAttributes")
            val introPointTextAttributes =
                introPointAttributes.getJSONObject("introPointTextAttributes")
            // getJSONObject(0) needs a non-empty array; an empty one throws and the button
            // settings below are skipped.
            val introPoints = introPointAttributes.getJSONArray("introPoint")

            // This screen shows the first intro point
            val introPoint = introPoints.getJSONObject(0)
            val introTitle = introPoint.getString("title")
            val introText = introPoint.getString("text")
            binding.tvLostDevice.setText(introTitle)
            binding.tvDes.setText(introText)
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
            binding.btnNext.text =buttonText
            binding.btnNext.textSize =buttonTextSize.toFloat()
            binding.btnNext.setTextColor(Color.parseColor(buttonTextColor))
            binding.btnNext.setBackgroundColor(Color.parseColor(buttonBackgroundColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the night bits of uiMode decide this, so an undefined night mode is treated as light.
     */
    private fun isUsingDarkTheme(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    @Throws(IOException::class)
    fun loadJsonFromRaw(): String {
        val inputStream = resources.openRawResource(R.raw.intro_page_static)
        val reader = inputStream.bufferedReader()
        // use closes the reader and its stream even when reading fails.
        return reader.use { it.readText() }
    }
    /**
     * A large or xlarge size class returns true; normal and small screens return false.
     */
    fun isTabletDevice(context: Context): Boolean {
        val configuration = context.resources.configuration
        val screenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
