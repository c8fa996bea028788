/*
 * Drives the settings screen. Each card in activity_setting opens another screen, an external mail
 * app or an in-app web page, and the subscription banner is shown or hidden from a stored purchase
 * flag. Web pages go through openWebPage, which hands the address and title to WebViewActivity as
 * the "url" and "name" extras. The privacy and terms addresses come from salePageLink, which
 * parses the JSON stored under "salepage". The first read of binding sets the content view, and
 * onCreate makes that read right after super.onCreate, so binding must not be touched any earlier.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySettingBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HowItsWorks
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.save.SaveListAcvity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import org.json.JSONObject

class SettingActivity : AppCompatActivity() {
    /**
     * The first access inflates activity_setting and makes it the content view. Every later read
     * returns the same binding.
     */
    private val binding: ActivitySettingBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.savedCard.setOnClickListener {
            startActivity(Intent(this, SaveListAcvity::class.java))
        }
        binding.restoreCard.setOnClickListener {
            openSalesPage()
        }
        binding.subScripCl.setOnClickListener {
            openSalesPage()
        }
        binding.rateUs.setOnClickListener {
            Const.rateApp(this)
        }
        binding.contactUsCard.setOnClickListener {
            try {
                // ACTION_SENDTO with a bare mailto: URI matches only apps that handle e-mail, and
                // startActivity throws when none is installed.
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
            } catch (e: ActivityNotFoundException) {
                // The failure is only logged. The user stays on this screen and sees no message.
                Log.e("SettingActivity", "No e-mail app", e)
            }
        }
        binding.faqCard.setOnClickListener {
            openWebPage("https://help.example/faq", "FAQ")
        }
        // The privacy and terms links are the ones the sales page reads from the stored salepage
        // config
        binding.privacyCard.setOnClickListener {
            // The link is read when the card is clicked, not in onCreate, so a config stored after
            // the screen opened is still used.
            openWebPage(salePageLink("privacyTextAttributes", "privacyLink"), "Privacy Policy")
        }
        binding.termsCard.setOnClickListener {
            openWebPage(salePageLink("termsTextAttributes", "termsLink"), "Terms of use")
        }
        binding.howItWorksCard.setOnClickListener {
            startActivity(Intent(this, HowItsWorks::class.java))
        }
        binding.backIV.setOnClickListener {
            finish()
        }
    }

    // Re-read on every resume so a purchase made on the sales page hides the banner on return
    override fun onResume() {
        super.onResume()
        // The flag defaults to false, so with nothing stored the banner stays visible.
        if (PreferenceUtils.getBooleanPreference(this, "is_purchased", false)) {
            binding.subScripCl.visibility = View.GONE
        } else {
            binding.subScripCl.visibility = View.VISIBLE
        }
    }

    private fun openSalesPage() {
        val intent = Intent(this, SalesActivity::class.java)
        // The restore card and the banner both reach the sales page through this method, so both
        // set this extra to true.
        intent.putExtra("ForSettingScreen", true)
        startActivity(intent)
    }

    private fun openWebPage(url: String, name: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("name", name)
        startActivity(intent)
    }

    // Empty when no salepage config is stored or it lacks the link
    private fun salePageLink(attributesKey: String, linkKey: String): String {
        return try {
            // A missing preference, unparseable JSON, a missing key or a value that is not an
            // object all land in the catch. For example, if salepage holds
            // {"termsTextAttributes":{"termsLink":"L"}}, the terms card gets "L" and the privacy
            // card falls to the catch.
            JSONObject(PreferenceUtils.getStringPreference(this, "salepage") ?: "")
                .getJSONObject(attributesKey).getString(linkKey)
        } catch (e: Exception) {
            ""
        }
    }
}
