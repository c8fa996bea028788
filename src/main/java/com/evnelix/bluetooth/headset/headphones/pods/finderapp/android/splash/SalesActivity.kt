/*
 * Runs a subscription sales screen. It connects to the Play Billing library, looks up one
 * subscription product whose id is read from preferences, and styles the screen from a JSON config
 * that is also kept in preferences. The user can then buy, restore or leave. On create, two
 * coroutines run side by side, one reading the config and one querying the product, and the config
 * is applied only after both finish. That order lets the store price and billing period go into
 * the free-trial text. New purchases reach the builder's listener, get acknowledged, set the
 * purchased flag and show a dialog. Every way out passes through the overridden finish, which
 * counts closes and asks for an in-app review on every fifth one.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySalesBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.WebViewActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SalesActivity : AppCompatActivity() {
    /**
     * Lazy, so the layout is inflated and set as the content view on first access. setupUI reaches
     * it during onCreate, and every view reference on this screen goes through it.
     */
    private val bindings: ActivitySalesBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_sales)
    }

    /**
     * Nullable and built in onCreate. Every billing call uses a safe call, so a call made while
     * this is still null does nothing at all.
     */
    private var billingClient: BillingClient? = null

    /**
     * Assigned only inside applyRemoteConfig. Being lateinit, reading it before the config has
     * been applied throws.
     */
    lateinit var freeTrialAttributes : JSONObject
    /**
     * Filled with the store's formatted price by displaySubscriptionDetails. It stays empty when
     * the product query fails, and applyFreeTrialText then uses the config's planPrice instead.
     */
    var PRODUCT_PRICE = ""
    /**
     * Readable billing label such as "Monthly", mapped from the period code of the chosen pricing
     * phase. It stays empty until a product has been processed.
     */
    var PRODUCT_DURATION = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        establishConnection()

        // The listener receives the outcome of launchBillingFlow. Only an OK code with a non-null
        // list is handled, and each purchase in it goes to verifySubPurchase; cancelled or failed
        // flows end here with no message.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        verifySubPurchase(purchase)
                    }
                }
            }
            .build()

        // Fetch subscription details and configuration simultaneously
        lifecycleScope.launch {
            try {
                // Both blocks start at once in lifecycleScope, so reading the config and querying
                // the store overlap, and both are cancelled with the activity's lifecycle.
                val remoteConfigDeferred = async {
                    fetchRemoteConfig()
                }
                val subscriptionDetailsDeferred = async {
                    fetchSubscriptionDetails()
                }
                // Wait for both to finish
                val jsonString = remoteConfigDeferred.await()
                // The product query must finish before the config is applied, because
                // applyFreeTrialText reads PRODUCT_PRICE and PRODUCT_DURATION, which are set only
                // in that query's callback. If the billing setup threw, this await rethrows,
                // applyRemoteConfig is skipped and the catch below runs.
                subscriptionDetailsDeferred.await()
                applyRemoteConfig(jsonString)

            } catch (e: Exception) {
                // Any exception from either deferred or from applying the config is only logged.
                // The views then keep whatever the layout gave them.
                Log.e("SalesActivity", "Error fetching data: ${e.message}")
            }
        }
        // Runs right after the coroutine is launched, not after it completes, so click listeners
        // and the animation are set up while the config and product are still loading.
        setupUI()
    }

    private fun setupUI() {
        // Tapping restore disables the button and re-enables it 500 ms later, so quick double taps
        // do nothing. The store is queried only when an active network reports internet
        // capability; otherwise the user is offered the Wi-Fi settings.
        bindings.restoreTv.setOnClickListener {
            bindings.restoreTv.isEnabled = false
            val context = this

            // Check for internet connectivity
            if (isInternetAvailable(context)) {
                restorePurchases()
            } else {
                showInternetDialog(context)
            }
            bindings.restoreTv.postDelayed({
                bindings.restoreTv.isEnabled = true
            }, 500)
        }


        // The buy button uses the same 500 ms guard. With connectivity it queries the product
        // again and opens the purchase sheet.
        bindings.btnNext.setOnClickListener {
            bindings.btnNext.isEnabled = false
            val context = this

            // Check for internet connectivity
            if (isInternetAvailable(context)) {
                GetSubPurchases()
            } else {
                showInternetDialog(context)
            }
            bindings.btnNext.postDelayed({
                bindings.btnNext.isEnabled = true
            }, 500)
        }

        bindings.backIV.setOnClickListener {
            // The ForSettingScreen extra marks a screen opened from settings, which simply closes.
            // Otherwise the intro is marked as shown and the user moves on to HomeScreen, the same
            // steps as navigateToHome.
            if (intent.getBooleanExtra("ForSettingScreen", false))
                finish()
            else {
                val context = this
                PreferenceUtils.setBooleanPreference(context, "is_show_intro_screen", true)

                val intent = Intent(context, HomeScreen::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                finish()
            }
            // Disabled after the tap so a second tap during the fade transition cannot start
            // another HomeScreen.
            bindings.backIV.isEnabled = false
        }
        // Check the current theme mode and load the appropriate GIF
        if (isUsingDarkTheme()) {
            Glide.with(this)
                .load(R.raw.dark_mode_animate) // Load the dark mode GIF
                .into(bindings.gifImage)
        } else {
            Glide.with(this)
                .load(R.raw.light_mode_animate) // Load the light mode GIF
                .into(bindings.gifImage)
        }
    }
    private fun startImageAnimations() {
    }
    private fun isUsingDarkTheme(): Boolean {
        // Masks uiMode down to its night bits so the UI-type bits are ignored. For example, a
        // car-mode uiMode with UI_MODE_NIGHT_YES set still counts as dark.
        val currentNightMode = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
    // Resumes only when a sale page config is stored in preferences
    suspend fun fetchRemoteConfig(): String = suspendCancellableCoroutine { continuation ->
        val context = this

        // The second read is asserted non-null because the check just above found the same
        // preference non-empty. Resuming with a null handler means nothing extra runs if the
        // coroutine is cancelled afterwards.
        if (!PreferenceUtils.getStringPreference(context, "salepage").isNullOrEmpty()) {
            continuation.resume(PreferenceUtils.getStringPreference(context, "salepage")!!, null)
        }
    }
   /**
    * Wraps connecting and the product query into one suspend call. A finished or failed product
    * query, BILLING_UNAVAILABLE and SERVICE_DISCONNECTED all resume normally, so the caller
    * carries on with whatever price was found. Only other setup codes and a dropped service
    * connection throw. The isActive checks stop a later callback from resuming a continuation that
    * has already resumed.
    */
   suspend fun fetchSubscriptionDetails(): Unit = suspendCancellableCoroutine { cont ->
       billingClient?.startConnection(object : BillingClientStateListener {
           override fun onBillingSetupFinished(billingResult: BillingResult) {
               Log.d("####", "onBillingSetupFinished: ")
               when (billingResult.responseCode) {
                   BillingClient.BillingResponseCode.OK -> {
                       // Both outcomes resume without error. A failed query only leaves
                       // PRODUCT_PRICE and PRODUCT_DURATION empty, and the config's fallback
                       // values fill the free-trial text.
                       getSubscriptionDetails(object : SubscriptionDetailsCallback {
                           override fun onSuccess() {
                               if (cont.isActive) {
                                   cont.resume(Unit)
                               }
                           }

                           override fun onFailure(exception: Exception) {
                               if (cont.isActive) {
                                   cont.resume(Unit)
                               }
                           }
                       })
                   }

                   BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                       Log.d("onBillingSetupFinished","Billing is unavailable.")
                       if (cont.isActive) {
                           cont.resume(Unit)
                       }
                   }
                   BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                       Log.d("onBillingSetupFinished","SERVICE_DISCONNECTED.")
                       if (cont.isActive) {
                           cont.resume(Unit)
                       }
                   }
                   else -> {
                       if (cont.isActive) {
                           cont.resumeWithException(Exception("Billing Setup Failed: ${billingResult.debugMessage}"))
                       }
                   }
               }
           }

           override fun onBillingServiceDisconnected() {
               Log.d("#####Purchase", "Connection NOT Established")
               // Starts a new connection through establishConnection, whose listener only logs or
               // prompts. This suspension then fails, so the await in onCreate throws and its
               // catch logs the message.
               establishConnection()
               if (cont.isActive) {
                   cont.resumeWithException(Exception("Billing Service Disconnected"))
               }
           }
       })
       // If the coroutine is cancelled, for example when the activity is destroyed before the
       // query ends, the billing connection is closed.
       cont.invokeOnCancellation {
           billingClient?.endConnection()
       }
    }

    /**
     * Opens a connection whose listener only logs success, asks the user to sign in to a Play
     * account on SERVICE_DISCONNECTED, and starts over whenever the service drops.
     */
    private fun establishConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("#####Purchase", "Billing Client Connected")
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                    Log.d("#####", "onBillingSetupFinished: ")
                    showLoginDialog("No Google Play account is logged in. Please log in to make purchases.")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("#####Purchase", "Billing Service Disconnected")
                establishConnection()
            }
        })
    }
    /**
     * The positive button opens the system sync settings, where device accounts are listed. Cancel
     * just closes the dialog.
     */
    private fun showLoginDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Google Play Login Required")
            .setMessage(message)
            .setPositiveButton("Log In") { _, _ ->

                val intent = Intent(Settings.ACTION_SYNC_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Asks the store about the subscription whose id is stored under productId, and passes each
     * returned ProductDetails to displaySubscriptionDetails. An OK code with an empty list counts
     * as a failure, the same as an error code.
     */
    private fun getSubscriptionDetails(callback: SubscriptionDetailsCallback) {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PreferenceUtils.getStringPreference(this, "productId"))
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                productDetailsList.forEach { productDetails ->
                    displaySubscriptionDetails(productDetails)
                }
                callback.onSuccess()  // Notify the coroutine that fetching is complete
            } else {
                callback.onFailure(Exception("Failed to fetch subscription details: ${billingResult.debugMessage}"))
            }
        }
    }
    private fun displaySubscriptionDetails(productDetails: ProductDetails) {
        // Only the first offer is read. A null offer list carries null down the chain, while an
        // empty list makes get(0) throw.
        val firstSubscriptionOffer = productDetails.subscriptionOfferDetails?.get(0)
        val pricingPhaseList = firstSubscriptionOffer?.pricingPhases?.pricingPhaseList
        // Prefers the second phase when there are two or more. For phases [Free, $4.99 weekly] it
        // picks $4.99 weekly, and a list with one element uses that element.
        val firstPricingPhase: ProductDetails.PricingPhase? = when {
            pricingPhaseList != null && pricingPhaseList.size > 1 -> {
                pricingPhaseList[1] // Get the second pricing phase if available
            }
            else -> pricingPhaseList?.get(0) // Otherwise the first pricing phase, if any list exists
        }
        val formattedPrice = firstPricingPhase?.formattedPrice
        val productTitle = productDetails.title
        val productDescription = productDetails.description
        val billingPeriod = firstPricingPhase?.billingPeriod
        // Maps ISO 8601 period codes to labels. For example, P1W gives "Weekly", while P2W or a
        // missing phase gives "Unknown Duration".
        val readableBillingPeriod = when (billingPeriod) {
            "P1M" -> "Monthly"
            "P1Y" -> "Yearly"
            "P3M" -> "Every 3 Months"
            "P6M" -> "Every 6 Months"
            "P1W" -> "Weekly"
            else -> "Unknown Duration"
        }
        // A null price leaves PRODUCT_PRICE as it was, but the duration is always overwritten. A
        // product without phases therefore stores "Unknown Duration", and the config's duration
        // fallback is never used.
        if (formattedPrice != null) {
            PRODUCT_PRICE = formattedPrice
        }
        PRODUCT_DURATION = readableBillingPeriod
        Log.d("#####Purchase", "Product Title: $productTitle, Price: $formattedPrice, Description: $productDescription, readableBillingPeriod: $readableBillingPeriod")
    }
    /**
     * Links the asynchronous product query to fetchSubscriptionDetails. Both methods end the
     * waiting coroutine.
     */
    interface SubscriptionDetailsCallback {
        fun onSuccess()
        fun onFailure(exception: Exception)
    }
    private fun loadJsonFromRaw(): String {
        val inputStream = resources.openRawResource(R.raw.sale_page_static)
        return inputStream.bufferedReader().use { it.readText() }
    }
    /**
     * Reads fixed keys in order. A missing key or wrong type throws JSONException, which is caught
     * at the end, so views styled before the failing key keep their new look and the rest keep
     * layout defaults. A bad color string makes Color.parseColor throw IllegalArgumentException,
     * which escapes this catch and is logged by the catch in onCreate.
     */
    private fun applyRemoteConfig(jsonString: String) {
        try {
            val config = JSONObject(jsonString)

            // Close Icon Visibility
            val isShowCloseIcon = config.getBoolean("isShowCloseIcon")
            // When the config hides the close icon, the back button's tap handler cannot be
            // reached.
            bindings.backIV.visibility = if (isShowCloseIcon) View.VISIBLE else View.GONE

            // Title Text Attributes
            val titleAttributes = config.getJSONObject("titleAttributes")
            applyTextAttributes(bindings.title, titleAttributes)

            // Restore Text
            val restoreAttributes = config.getJSONObject("actionBarRestoreTextAttributes")
            applyTextAttributes(bindings.restoreTv, restoreAttributes)


            // Free Trial Text
            freeTrialAttributes = config.getJSONObject("freeTrialTextAttributes")
            // Kept in the field, and applied only after the product await in onCreate, so store
            // values are already in PRODUCT_PRICE and PRODUCT_DURATION.
            applyFreeTrialText(bindings.tvLostDevice, freeTrialAttributes)


            // Points
            val pointsArray = config.getJSONArray("points")
            addPointsToLayout(pointsArray)

            // Button Attributes
            val buttonAttributes = config.getJSONObject("buttonAttributes")
            applyButtonAttributes(bindings.btnNext, buttonAttributes)

            // Privacy Text Attributes
            val privacyAttributes = config.getJSONObject("privacyTextAttributes")
            applyLinkAttributes(bindings.privacyCard, privacyAttributes)

            // Terms Text Attributes
            val termsAttributes = config.getJSONObject("termsTextAttributes")
            applyLinkTermsAttributes(bindings.termsCard, termsAttributes)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Common styling rule: isShowText false hides the view. Otherwise it takes the text, a size
     * from text_tablet_size or textSize depending on screen class, and a color from textColorDark
     * or textColor depending on night mode. The textSize setter treats the number as sp.
     */
    private fun applyTextAttributes(textView: TextView, attributes: JSONObject) {
        val isShowText = attributes.getBoolean("isShowText")
        if (isShowText) {
            textView.text = attributes.getString("text")
            val isTablet = isTabletDevice(this)
            if (isTablet) {
                textView.textSize = attributes.getInt("text_tablet_size").toFloat()
            }else {
                textView.textSize = attributes.getInt("textSize").toFloat()
            }
            if (isUsingDarkTheme()) {
                textView.setTextColor(Color.parseColor(attributes.getString("textColorDark")))
            }else {
                textView.setTextColor(Color.parseColor(attributes.getString("textColor")))
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun addPointsToLayout(pointsArray: JSONArray) {
        // Exactly four views are available. With six points only the first four are shown, and
        // with two points the third and fourth views keep their layout contents.
        val pointTextViews = listOf(
            bindings.pointTextView1,
            bindings.pointTextView2,
            bindings.pointTextView3,
            bindings.pointTextView4
        )
        val pointsCount = pointsArray.length()
        val textViewCount = pointTextViews.size

        for (i in 0 until pointsCount.coerceAtMost(textViewCount)) {
            val pointObject = pointsArray.getJSONObject(i)
            val text = pointObject.getString("text")

            // Inside apply, this is the TextView, so context arguments must name the activity as
            // this@SalesActivity.
            pointTextViews[i].apply {
                this.text = text
                if (isUsingDarkTheme()) {
                    setTextColor(Color.parseColor(pointObject.getString("textColorDark")))
                }else {
                    setTextColor(Color.parseColor(pointObject.getString("textColor")))
                }
                val isTablet = isTabletDevice(this@SalesActivity)
                textSize = if (isTablet) {
                    pointObject.getInt("text_tablet_size").toFloat()
                } else {
                    pointObject.getInt("textSize").toFloat()
                }
                // Each point's font is set to circularstd_book after the size and color.
                typeface = ResourcesCompat.getFont(this@SalesActivity, R.font.circularstd_book)
            }

        }
    }

    /**
     * Fills the placeholders #price, #week and #day in turn. For example, "Try #day days, then
     * #price #week" with PRODUCT_PRICE "$4.99", PRODUCT_DURATION "Weekly" and freeDays "3" becomes
     * "Try 3 days, then $4.99 Weekly".
     */
    private fun applyFreeTrialText(textView: TextView, attributes: JSONObject) {
        val isShowText = attributes.getBoolean("isShowText")
        if (isShowText) {
            val formattedString: String
            val freeTrialtext = attributes.getString("text")

            // An empty price or the literal "Free" counts as no usable store price, and the
            // config's planPrice is used instead.
            formattedString = if (PRODUCT_PRICE.isEmpty() || PRODUCT_PRICE == "Free") {
                freeTrialtext.replace("#price", attributes.getString("planPrice"))
            } else {
                freeTrialtext.replace("#price", PRODUCT_PRICE)
            }

            val formattedString2 = if (PRODUCT_DURATION.isEmpty()) {
                formattedString.replace("#week", attributes.getString("duration"))
            } else {
                formattedString.replace("#week", PRODUCT_DURATION)
            }
            textView.text = formattedString2.replace("#day", attributes.getString("freeDays"))
            val isTablet = isTabletDevice(this)
            if (isTablet) {
                textView.textSize = attributes.getInt("text_tablet_size").toFloat()
            }else {
                textView.textSize = attributes.getInt("textSize").toFloat()
            }
            if (isUsingDarkTheme()) {
                textView.setTextColor(Color.parseColor(attributes.getString("textColorDark")))
            }else {
                textView.setTextColor(Color.parseColor(attributes.getString("textColor")))
            }
            // Unlike applyTextAttributes, this sets VISIBLE explicitly when the text is shown.
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Has no isShowText switch and no dark-mode color, so text, both size keys, textColor and
     * backgroundColor must all be present or the config stops here.
     */
    private fun applyButtonAttributes(button: Button, attributes: JSONObject) {
        button.text = attributes.getString("text")
        val isTablet = isTabletDevice(this)
        if (isTablet) {
            button.textSize = attributes.getInt("text_tablet_size").toFloat()
        }else {
            button.textSize = attributes.getInt("textSize").toFloat()
        }
        button.setTextColor(Color.parseColor(attributes.getString("textColor")))
        button.setBackgroundColor(Color.parseColor(attributes.getString("backgroundColor")))
    }

    /**
     * Styles the privacy link like applyTextAttributes and adds a tap that opens WebViewActivity,
     * passing extras url and name. The URL is read from the config when tapped, so a missing
     * privacyLink key only fails at that moment.
     */
    private fun applyLinkAttributes(textView: TextView, attributes: JSONObject) {
        val isShowText = attributes.getBoolean("isShowText")
        if (isShowText) {
            textView.text = attributes.getString("text")
            val isTablet = isTabletDevice(this)
            if (isTablet) {
                textView.textSize = attributes.getInt("text_tablet_size").toFloat()
            }else {
                textView.textSize = attributes.getInt("textSize").toFloat()
            }
            if (isUsingDarkTheme()) {
                textView.setTextColor(Color.parseColor(attributes.getString("textColorDark")))
            }else {
                textView.setTextColor(Color.parseColor(attributes.getString("textColor")))
            }
            textView.setOnClickListener {
                // Disable the button to prevent multiple clicks
                textView.isEnabled = false
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                val url = attributes.getString("privacyLink").toUri().toString()
                val name = "Privacy Policy"
                bundle.putString("url", url)
                bundle.putString("name", name)
                intent.putExtras(bundle)
                startActivity(intent)
                // Re-enable the button after a short delay
                textView.postDelayed({
                    textView.isEnabled = true
                }, 500)
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Same as applyLinkAttributes, but reads termsLink and titles the page "Terms of use".
     */
    private fun applyLinkTermsAttributes(textView: TextView, attributes: JSONObject) {
        val isShowText = attributes.getBoolean("isShowText")
        if (isShowText) {
            textView.text = attributes.getString("text")
            val isTablet = isTabletDevice(this)
            if (isTablet) {
                textView.textSize = attributes.getInt("text_tablet_size").toFloat()
            }else {
                textView.textSize = attributes.getInt("textSize").toFloat()
            }
            if (isUsingDarkTheme()) {
                textView.setTextColor(Color.parseColor(attributes.getString("textColorDark")))
            }else {
                textView.setTextColor(Color.parseColor(attributes.getString("textColor")))
            }
            textView.setOnClickListener {
                // Disable the button to prevent multiple clicks
                textView.isEnabled = false
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                val url = attributes.getString("termsLink").toUri().toString()
                val name = "Terms of use"
                bundle.putString("url", url)
                bundle.putString("name", name)
                intent.putExtras(bundle)
                startActivity(intent)
                // Re-enable the button after a short delay
                textView.postDelayed({
                    textView.isEnabled = true
                }, 500)
            }
        } else {
            textView.visibility = View.GONE
        }
    }
    /**
     * The buy path queries the product again at tap time instead of reusing the result from
     * onCreate, and launches the flow for the first product returned. SERVICE_DISCONNECTED leads
     * to the account sign-in prompt; any other error shows the failure dialog with the store's
     * debug message.
     */
    private fun GetSubPurchases() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PreferenceUtils.getStringPreference(this, "productId"))
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            Log.d("####", "GetSubPurchases: "+billingResult.responseCode+" 3")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                LaunchSubPurchase(productDetailsList[0])
                Log.d("####","Product Price: "+productDetailsList[0].subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice)

            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                    showLoginDialog("No Google Play account is logged in. Please log in to make purchases.")
            } else {
                showFailureDialog("Failed to query purchases: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * The billing flow needs the first offer's token. A product without offers is only logged, and
     * the user sees no message.
     */
    private fun LaunchSubPurchase(productDetails: ProductDetails) {
        val offerDetails = productDetails.subscriptionOfferDetails?.get(0)
        Log.d("####", "LaunchSubPurchase: " + productDetails)
        if (offerDetails == null) {
            Log.e("TAG", "No subscription offer details available")
            return
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerDetails.offerToken)
                .build()
        )
        Log.d("####", "LaunchSubPurchase: " + productDetailsParamsList)
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // The outcome does not come back here. It arrives at the purchases listener built in
        // onCreate.
        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Only unacknowledged purchases are handled. Once acknowledgement returns OK, each product id
     * is compared with the stored productId, ignoring case, and a match shows the success dialog
     * and sets is_purchased. Purchases already acknowledged pass through without any effect.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        if (!purchases.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (i in purchases.products) {
                        if (i.equals(PreferenceUtils.getStringPreference(this, "productId"), ignoreCase = true)) {
                            onPurchaseSuccess()
                            PreferenceUtils.setBooleanPreference(this, "is_purchased", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restoring needs a ready client; otherwise the Play sign-in prompt is shown. Only the first
     * subscription in the returned list is checked, and it must be in the PURCHASED state.
     */
    private fun restorePurchases() {
        if (billingClient?.isReady == true) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { billingResult, list ->
                Log.d("#####", "restorePurchases: " + billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (list.isNotEmpty()) {
                        val purchaseState = list[0].purchaseState
                        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val productId = list[0].products[0]
                            // Uses a substring test, so a stored id "pro" matches a purchased id
                            // "pro_weekly". A match sets is_purchased and shows the restore
                            // dialog.
                            if (productId.contains(PreferenceUtils.getStringPreference(this, "productId"))) {
                                PreferenceUtils.setBooleanPreference(this, "is_purchased", true)
                                showSuccessDialog()
                            } else {
                                showFailureDialog("No valid purchases to restore.")
                            }
                        } else {
                            showFailureDialog("No valid purchases to restore.")
                        }
                    } else {
                        showFailureDialog("There is nothing to restore yet, please buy our plans to get premium Device Finder service.")
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {

                        showLoginDialog("No Google Play account is logged in. Please log in to make purchases.")

                } else {
                    showFailureDialog("Failed to query purchases: ${billingResult.debugMessage}")
                }
            }
        } else {
            Log.d("TAG", "Billing Client is not ready.")

            showLoginDialog("No Google Play account is logged in. Please log in to make purchases.")

        }
    }

    /**
     * Posted to the UI thread so the method can be called from billing callbacks.
     */
    private fun showSuccessDialog() {
        runOnUiThread {
            val dialog = AlertDialog.Builder(this)
                .setTitle("Restore Successful")
                .setMessage("Your purchases have been successfully restored.")
                .setPositiveButton("OK") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    if (intent.getBooleanExtra("ForSettingScreen", false))
                        finish()
                    else
                        navigateToHome()
                }
                .show()

            // Set an onDismissListener to handle dialog dismissal
            dialog.setOnDismissListener {
                // Dismissing with back or an outside tap leaves the screen the same way OK does,
                // returning to settings or going to HomeScreen.
                if (!isFinishing && !isDestroyed) { // OK already left the page
                if (intent.getBooleanExtra("ForSettingScreen",false))
                    finish()
                else
                    navigateToHome()
                }
            }

            dialog.show()
        }
    }


    /**
     * Posted to the UI thread for the same reason. The dialog only informs and then dismisses.
     */
    private fun showFailureDialog(message: String) {
        runOnUiThread {
            AlertDialog.Builder(this)
                .setTitle("Purchase Failed")
                .setMessage(message)
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Leaves the screen through the OK button, through dismissal, or straight away when the
     * activity is already finishing and no dialog can be shown.
     */
    private fun onPurchaseSuccess() {
        if (!isFinishing && !isDestroyed) { // Check that the activity is still active
            runOnUiThread {
                val dialog = AlertDialog.Builder(this)
                    .setTitle("Purchase Successful")
                    .setMessage("Thank you for your purchase!")
                    .setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        if (intent.getBooleanExtra("ForSettingScreen", false))
                            finish()
                        else
                            navigateToHome()
                    }
                    .create()

                dialog.setOnDismissListener {
                    if (!isFinishing && !isDestroyed) { // Ensure the activity is still valid
                        if (intent.getBooleanExtra("ForSettingScreen", false))
                            finish()
                        else
                            navigateToHome()
                    }
                }

                dialog.show()
            }
        } else {
            // Handle immediate redirection if the activity is finishing
            if (intent.getBooleanExtra("ForSettingScreen", false))
                finish()
            else
                navigateToHome()
        }
    }

    /**
     * Sets is_show_intro_screen, opens HomeScreen with a fade, and then closes this screen through
     * the overridden finish, which counts the close.
     */
    private fun navigateToHome() {
        val context = this
        PreferenceUtils.setBooleanPreference(context, "is_show_intro_screen", true)

        val intent = Intent(context, HomeScreen::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        finish()
    }

    /**
     * False when there is no active network or it has no capabilities. True only if the active
     * network reports NET_CAPABILITY_INTERNET; actual reachability is not tested.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The positive button opens the Wi-Fi settings screen, and Cancel just closes the dialog.
     */
    private fun showInternetDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("No Internet Connection")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton("Open Settings") { _, _ ->
                val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                context.startActivity(intent) // Use context.startActivity
            }
            .setNegativeButton("Cancel", null)

        val alertDialog = builder.create()
        alertDialog.show()
    }


    private fun redirectToUrl(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
    /**
     * Compares the masked screen-size bucket by number. SCREENLAYOUT_SIZE_XLARGE (4) and LARGE (3)
     * count as tablets, while NORMAL (2) does not.
     */
    fun isTabletDevice(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Requests review info and launches the review flow. finished runs both when that flow
     * completes and when the request fails, so the waiting finish always happens. A completed
     * launch task does not show whether a review prompt actually appeared.
     */
    private fun showInAppReview(activity: Activity, finished: () -> Unit) {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    Log.d("Review", "showInAppReview: ")
                    finished.invoke()
                }
            } else {
                Log.e("Review", "Error requesting review flow", task.exception)
                finished.invoke()
            }
        }
    }

    /**
     * Every exit from this screen passes through here, and the close count is kept in preferences
     * across launches. Counts 5, 10 and 15 run the review flow and finish only when it calls back,
     * so the screen stays open until then; a count of 6 finishes at once.
     */
    override fun finish() {
        val context = this
        val salesPageCloseCount = PreferenceUtils.getIntegerPreference(context, "sales_page_close_count", 0) + 1
        PreferenceUtils.setIntegerPreference(context, "sales_page_close_count", salesPageCloseCount)

        // Show in-app review on every fifth sales page close
        if (salesPageCloseCount % 5 == 0) {
            showInAppReview(this) {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

}
