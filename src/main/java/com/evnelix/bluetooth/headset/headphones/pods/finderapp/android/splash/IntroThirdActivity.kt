/*
 * Shows the third and last intro page, styled from the same "intropage" JSON config as the second
 * page but from the third intro point entry. onCreate applies the saved config through
 * parseIntroPageConfig before wiring the Next button. Next stores is_show_intro_screen as true,
 * which SplashActivity reads on later launches to go straight to HomeScreen. It then opens
 * HomeScreen and finishes this page.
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
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroThirdBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.json.JSONObject

class IntroThirdActivity : AppCompatActivity() {

    /**
     * This is lazy, so DataBindingUtil's setContentView runs on the first view access. That access
     * happens in parseIntroPageConfig or, when no config is saved, when the Next button is wired.
     */
    private val binding: ActivityIntroThirdBinding by lazy {
        DataBindingUtil.setContentView<ActivityIntroThirdBinding>(
            this,
            R.layout.activity_intro_third
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_third)

        val localContext: Context = this
        // Apply the stored intro page config only when one has been saved
        if (!PreferenceUtils.getStringPreference(localContext, "intropage").isNullOrEmpty()) {
            parseIntroPageConfig(PreferenceUtils.getStringPreference(localContext, "intropage"))
        }
        // The flag is written before HomeScreen starts, so the next launch treats the intro as
        // seen. Disabling the button blocks a second tap while this page finishes.
        binding.btnNext.setOnClickListener {
            PreferenceUtils.setBooleanPreference(this, "is_show_intro_screen", true)
            startActivity(Intent(this, HomeScreen::class.java))
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            finish()
            binding.btnNext.isEnabled = false
        }
    }
    /**
     * Applies title, intro point and button styling in that order. A missing key, wrong type or
     * unparsable colour stops it there, and the styling already applied stays.
     */
    fun parseIntroPageConfig(jsonString: String) {
        try {
            // Parse the main JSON object
            val rootJson = JSONObject(jsonString)
            // Extract the title attributes
            val titleAttributes = rootJson.getJSONObject("titleAttributes")
            val isShowText = titleAttributes.getBoolean("isShowText")
            val text = titleAttributes.getString("text")
            val textSize: Int = titleAttributes.getInt("textSize")
            val textTabletSize = titleAttributes.getInt("text_tablet_size")
            val textColor = titleAttributes.getString("textColor")
            val textColorDark = titleAttributes.getString("textColorDark")
            // When isShowText is true, the title gets the config text, the tablet or phone size,
            // and the dark or light colour. A colour string such as "#FF000000" is accepted, while
            // a name parseColor does not know throws.
            if (isShowText){
                binding.title.text = text

                if (isTabletDevice(this)) {
                    binding.title.textSize = textTabletSize.toFloat()
                } else {
                    binding.title.textSize = textSize.toFloat()
                }
                if (isUsingDarkTheme()) {
                    binding.title.setTextColor(
                        Color.parseColor(
                            textColorDark
                        )
                    )
                } else {
                    binding.title.setTextColor(
                        Color.parseColor(
                            textColor
                        )
                    )
                }
            }else{
                binding.title.visibility= View.GONE
            }


            val introPointAttributes = rootJson.getJSONObject("introPointAttributes")
            val introPointTitleAttributes = introPointAttributes.getJSONObject("introPointTitleAttributes")
            val introPointTextAttributes = introPointAttributes.getJSONObject("introPointTextAttributes")
            // Index 2 is the third entry. An introPoint array with only two entries makes
            // getJSONObject throw, so tvLostDevice, tvDes and the button keep their layout values.
            val introPoint = introPointAttributes.getJSONArray("introPoint").getJSONObject(2)

            binding.tvLostDevice.text=introPoint.getString("title")
            binding.tvDes.text=introPoint.getString("text")

            // The title and the description each have their own attribute object, with phone and
            // tablet sizes and light and dark colours.
            if (this.isTabletDevice(this)){
                binding.tvLostDevice.textSize= introPointTitleAttributes.getInt("text_tablet_size").toFloat()
                binding.tvDes.textSize= introPointTextAttributes.getInt("text_tablet_size").toFloat()
            }else{
                binding.tvLostDevice.textSize= introPointTitleAttributes.getInt("textSize").toFloat()
                binding.tvDes.textSize= introPointTextAttributes.getInt("textSize").toFloat()
            }
            if (isUsingDarkTheme()){
                binding.tvDes.setTextColor(Color.parseColor(introPointTextAttributes.getString("textColorDark")))
                binding.tvLostDevice.setTextColor(Color.parseColor(introPointTitleAttributes.getString("textColorDark")))
            }else{
                binding.tvDes.setTextColor(Color.parseColor(introPointTextAttributes.getString("textColor")))
                binding.tvLostDevice.setTextColor(Color.parseColor(introPointTitleAttributes.getString("textColor")))
            }

            // Extract the button attributes
            val buttonAttributes = rootJson.getJSONObject("buttonAttributes")
            val nextBtnText = buttonAttributes.getString("text")

            val nextBtnTextSize = buttonAttributes.getInt("textSize")
            val nextBtnTextColor = buttonAttributes.getString("textColor")
            val nextBtnBgColor = buttonAttributes.getString("backgroundColor")

            binding.btnNext.text =nextBtnText
            // One size serves all screens: a textSize of 16 gives 16sp on phones and tablets
            // alike.
            binding.btnNext.textSize = nextBtnTextSize.toFloat()
            binding.btnNext.setTextColor(Color.parseColor(nextBtnTextColor))
            binding.btnNext.setBackgroundColor(Color.parseColor(nextBtnBgColor))


        } catch (e: Exception) {
            // A bad color string is handled here too.
            e.printStackTrace()
        }
    }
    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES.
     */
    private fun isUsingDarkTheme(): Boolean {
        return (getResources().getConfiguration().uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Returns the intro_page_static raw resource as one string and closes the reader when done.
     */
    fun loadJsonFromRaw(): String {
        val inputStream = resources.openRawResource(R.raw.intro_page_static)
        return inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * A screen counts as a tablet when its size bits are LARGE or above. XLARGE (4) gives true and
     * NORMAL (2) gives false.
     */
    fun isTabletDevice(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
