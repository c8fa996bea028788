/*
 * Shows the second intro page, styles it from the JSON config saved under the "intropage"
 * preference, then moves on to IntroThirdActivity. onCreate passes that string to
 * parseIntroPageConfig. parseIntroPageConfig writes text, sizes and colours into the bound views,
 * using the dark theme and tablet checks to pick which config values apply. The same dark theme
 * check picks the page image, and the Next button opens the third page and finishes this one.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroSeacondBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.json.JSONObject

class IntroSeacondActivity : AppCompatActivity() {

    /**
     * All view access goes through this binding. Its first use inflates the layout through
     * DataBindingUtil and makes that the content view, so the views styled here are the ones on
     * screen.
     */
    private val binding: ActivityIntroSeacondBinding by lazy {
        DataBindingUtil.setContentView<ActivityIntroSeacondBinding>(
            this,
            R.layout.activity_intro_seacond
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_seacond)
        val localContext: Context = this
        // Apply the stored intro page config only when one has been saved
        if (!PreferenceUtils.getStringPreference(localContext, "intropage").isNullOrEmpty()) {
            parseIntroPageConfig(PreferenceUtils.getStringPreference(localContext, "intropage"))
        }
        // finish() takes this page off the back stack. Disabling the button blocks a repeated tap
        // from starting another IntroThirdActivity while this one closes.
        binding.btnNext.setOnClickListener {
            startActivity(Intent(this, IntroThirdActivity::class.java))
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            finish()
            binding.btnNext.isEnabled = false
        }
        if (isUsingDarkTheme()) {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    localContext, R.drawable.intro_image_2_dark
                )
            )
        } else {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    localContext, R.drawable.intro_image_2
                )
            )
        }

    }
    /**
     * Reads the title block, then the intro point block, then the button block. Each get call
     * throws on a missing key or a wrong type, and the throw skips every later step.
     */
    fun parseIntroPageConfig(jsonString: String) {
        try {
            // Parse the main JSON object
            val rootJson = JSONObject(jsonString)

            Log.d("####", "parseIntroPageConfig: $rootJson")
            // Extract the title attributes
            val titleAttributes = rootJson.getJSONObject("titleAttributes")
            // Every title field is read before the isShowText branch, so even a hidden title needs
            // all of them. If one is missing, the title is left as laid out.
            val isShowText = titleAttributes.getBoolean("isShowText")
            val text = titleAttributes.getString("text")
            val textSize: Int = titleAttributes.getInt("textSize")
            val textTabletSize = titleAttributes.getInt("text_tablet_size")
            val textColor = titleAttributes.getString("textColor")
            val textColorDark = titleAttributes.getString("textColorDark")
            if (isShowText){
                binding.title.text = text

                if (isTabletDevice(this)) {
                    // TextView.setTextSize(float) takes sp, so a text_tablet_size of 28 gives 28sp
                    // on a large or extra-large screen.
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
                binding.title.visibility=View.GONE
            }


            val introPointAttributes = rootJson.getJSONObject("introPointAttributes")
            val introPointTitleAttributes = introPointAttributes.getJSONObject("introPointTitleAttributes")
            val introPointTextAttributes = introPointAttributes.getJSONObject("introPointTextAttributes")
            // Index 1 is the second entry. With only one entry, getJSONObject throws, and the
            // intro point and button styling are skipped while the title keeps what was already
            // set.
            val introPoint = introPointAttributes.getJSONArray("introPoint").getJSONObject(1)

            binding.tvLostDevice.text=introPoint.getString("title")
            binding.tvDes.text=introPoint.getString("text")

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

            // The button has one size and one colour pair, with no tablet or dark theme variant.
            val nextBtnTextSize = buttonAttributes.getInt("textSize")
            val nextBtnTextColor = buttonAttributes.getString("textColor")
            val nextBtnBgColor = buttonAttributes.getString("backgroundColor")

            binding.btnNext.text =nextBtnText
            binding.btnNext.textSize = nextBtnTextSize.toFloat()
            binding.btnNext.setTextColor(Color.parseColor(nextBtnTextColor))
            binding.btnNext.setBackgroundColor(Color.parseColor(nextBtnBgColor))


        } catch (e: Exception) {
            // A JSON or colour failure is printed and the screen stays usable with whatever was
            // applied.
            e.printStackTrace()
        }
    }
    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts, so NIGHT_NO and
     * NIGHT_UNDEFINED both give the light values.
     */
    private fun isUsingDarkTheme(): Boolean {
        return (getResources().getConfiguration().uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Reads the whole intro_page_static raw resource into a string. use closes the reader even if
     * readText throws.
     */
    fun loadJsonFromRaw(): String {
        val inputStream = resources.openRawResource(R.raw.intro_page_static)
        return inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Keeps only the size bits of screenLayout and treats LARGE (3) and above as a tablet. XLARGE
     * (4) gives true, and a NORMAL (2) phone gets the phone sizes.
     */
    fun isTabletDevice(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
