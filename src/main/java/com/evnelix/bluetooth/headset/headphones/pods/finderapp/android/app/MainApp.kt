/*
 * On process start, the application copies remote config values into shared preferences and then
 * asks the billing service for active subscriptions, storing the answer as the "is_purchased"
 * flag. The config callback writes "productId", "intropage" and "salepage". The subscription check
 * reads "productId" back from preferences. Both chains are asynchronous and nothing orders one
 * after the other. The billing query may therefore match against a productId stored on an earlier
 * launch, or against none, rather than the one fetched in this run.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.app

import android.app.Application
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONObject

class MainApp : Application() {

    override fun onCreate() {
        super.onCreate()

        val database by lazy { BluetoothDeviceDatabase.getDatabase(this) }

        // A minimum fetch interval of zero lets every fetchAndActivate call go to the server
        // instead of reusing values cached within an interval.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)

        // getInstance returns the same singleton that the settings were applied to above.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // These XML defaults are what getString returns for keys that have no fetched or activated
        // value.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val introPage = firebaseRemoteConfig.getString("intropage")
                    val salePage = firebaseRemoteConfig.getString("salepage")
                    // The "salepage" value must be a JSON object with a "productID" key, otherwise
                    // JSONObject or getString throws a JSONException.
                    val salePageJson = JSONObject(salePage)

                    PreferenceUtils.setStringPreference(this, "productId", salePageJson.getString("productID"))
                    PreferenceUtils.setStringPreference(this, "intropage", introPage)
                    PreferenceUtils.setStringPreference(this, "salepage", salePage)
                } else {
                    // When the fetch fails, the last activated values or the XML defaults are
                    // stored, and "productId" keeps whatever it held before.
                    val introPage = firebaseRemoteConfig.getString("intropage")
                    val salePage = firebaseRemoteConfig.getString("salepage")
                    PreferenceUtils.setStringPreference(this, "intropage", introPage)
                    PreferenceUtils.setStringPreference(this, "salepage", salePage)
                }
            }

        // Initialize BillingClient
        val billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
            }
            .enablePendingPurchases().build()
        // Connection is asynchronous and the outcome arrives in onBillingSetupFinished on a later
        // callback.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Query purchases for subscriptions
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()

                    // Only subscription purchases are queried, so one-time purchases never set the
                    // flag.
                    billingClient.queryPurchasesAsync(
                        params
                    ) { billingResultQueryPurchases, purchases ->
                        if (billingResultQueryPurchases.responseCode == BillingClient.BillingResponseCode.OK) {
                            // any returns false for an empty list, so an account with no
                            // subscriptions stores false.
                            val isSubscribed = purchases.any { purchase ->
                                val productId = PreferenceUtils.getStringPreference(this@MainApp, "productId")
                                purchase.products.contains(productId)
                            }
                            // The flag is written in both branches, so a subscription that has
                            // lapsed clears an earlier true.
                            if (isSubscribed) {
                                PreferenceUtils.setBooleanPreference(this@MainApp, "is_purchased", true)
                            } else {
                                PreferenceUtils.setBooleanPreference(this@MainApp, "is_purchased", false)
                            }
                        } else {
                            // Handle error
                            Log.e("BillingError", "Query failed with code: ${billingResultQueryPurchases.responseCode}")
                        }
                    }
                } else {
                    // Handle billing setup failure
                    Log.e("BillingSetup", "Billing setup failed with code: ${billingResult.responseCode}")
                }
            }

            // After a disconnect the flag keeps its last stored value until the next launch runs
            // the check again.
            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
