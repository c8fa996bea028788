/*
 * Shows the saved devices in a list and keeps it fresh. While the screen is resumed and the
 * Bluetooth permissions for the running Android version are granted, a coroutine asks the
 * SaveViewModel to reload every five seconds. The view model's device list drives the screen: a
 * list with items shows the RecyclerView, and an empty one shows a text and a Bluetooth image
 * instead. Swiping a row one way slides its main layout aside to reveal a hidden layout, and
 * swiping right puts it back. Permissions are requested in onCreate, the loop starts in onResume
 * and onPause cancels it, so each resume gets a fresh loop.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.save

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.SavedAdapter
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySaveListAcvityBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.SwipeListener
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.SaveViewModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.SaveViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SaveListAcvity : AppCompatActivity() {

    private var discoveryJob: Job? = null
    private fun startDiscoveryLoop() {
        // Runs off the main thread on Dispatchers.IO. Permissions are checked again on each pass,
        // so a revoked permission skips the reload but keeps the loop ticking until cancellation
        // ends it at isActive or at delay.
        discoveryJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (checkBluetoothPermissions()) {
                    viewModel.loadSavedDevices()
                }
                delay(5000) // Wait 5 seconds before reloading the saved devices
            }
        }
    }

    /**
     * On first access this inflates the layout and makes it the content view. In onCreate that
     * first access is the dark-theme image call below, and every later access returns the same
     * binding.
     */
    private val binding: ActivitySaveListAcvityBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_save_list_acvity
        )
    }

    /**
     * The factory gives the view model a DatabaseRepository built on this activity. viewModels
     * keeps one instance across configuration changes.
     */
    private val viewModel: SaveViewModel by viewModels {
        SaveViewModelFactory(
            DatabaseRepository(this),
            this
        )
    }

    private val handler = Handler(Looper.getMainLooper())
    private val REQUEST_ENABLE_BT = 1


    /**
     * Request codes passed to requestPermissions: 2 for the set used before Android 12, and 3 for
     * the set used on Android 12 and later.
     */
    private val REQUEST_PERMISSION_BT = 2
    private val REQUEST_PERMISSION_BT_CONNECT = 3

    @SuppressLint("MissingPermission", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_list_acvity)
        // The theme is read only once, so the image follows the night mode that was active when
        // the activity was created.
        if (isUsingDarkTheme()) {
            binding.BluetoothDisableIv!!.setImageDrawable(resources.getDrawable(R.drawable.bluetooth_icn_night))
        } else {
            binding.BluetoothDisableIv!!.setImageDrawable(resources.getDrawable(R.drawable.bluetooth_icn))
        }
        // The second callback handles a right swipe, as its log shows. The first one slides the
        // row open.
        binding.saveListRv.addOnItemTouchListener(
            SwipeListener(binding.saveListRv,                this,

                { viewHolder ->
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.savedLL).visibility =
                    ConstraintLayout.VISIBLE
                // Tablets slide the row twice as far, -150 dp against -75 dp. applyDimension turns
                // dp into pixels, so on a phone with density 2.0, -75 dp becomes -150 px.
                if (isTabletDevice(this)) {
                    val translationX =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, -150f,
                            resources.displayMetrics)
                    // setListener(null) clears any listener left on this view's reused animator by
                    // an earlier animation.
                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
                        .animate()
                        .translationX(translationX)
                        .setDuration(300)
                        .setListener(null)
                } else {
                    val translationX =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, -75f,
                            resources.displayMetrics)
                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
                        .animate()
                        .translationX(translationX)
                        .setDuration(300)
                        .setListener(null)
                }

            }, {
                viewHolder  ->
                Log.d("SwipeDetection", "Right swipe detected")
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.savedLL).visibility =
                    ConstraintLayout.GONE
                // 0 dp is 0 px at any density, so this returns mainLL to its resting position.
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mainLL).animate()
                    .translationX(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f,
                        resources.displayMetrics))
                    .setDuration(300)
                    .setListener(null)
            })
        )
        // binding.savedAdapter must already be set when the first non-empty list arrives, because
        // this branch dereferences it with !!.
        viewModel.bluetoothDevices.observe(this) { deviceList ->
            if (deviceList.isNotEmpty()) {
                binding.saveListRv.visibility = View.VISIBLE
                binding.noDataFoundTv.visibility = View.GONE
                binding.BluetoothDisableIv!!.visibility = View.GONE
                binding.savedAdapter!!.updateDevices(deviceList)
            } else {
                handleEmptyList()
            }
        }
        // Whenever the adapter invokes this callback, the screen switches to the empty state
        // without waiting for the next reload.
        binding.savedAdapter = SavedAdapter(this, arrayListOf()) {
            handleEmptyList()
        }

        binding.backIV.setOnClickListener {
            finish()
        }
        // Without them the list never loads; once they are granted, the resume that follows the
        // permission dialog starts the loop.
        if (!checkBluetoothPermissions()) {
            requestBluetoothPermissions()
        }
    }

    private fun checkBluetoothPermissions(): Boolean {
        // All four permissions must be granted, and any one missing makes the result false.
        // Android 12 (API 31, S) and later check BLUETOOTH_CONNECT and BLUETOOTH_SCAN, while older
        // releases check BLUETOOTH and BLUETOOTH_ADMIN instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED
        } else {

            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_ADMIN
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED

        }
    }

    /**
     * Asks for exactly the four permissions that checkBluetoothPermissions tests on this API
     * level, so a full grant makes that check pass.
     */
    private fun requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.VIBRATE
                ), REQUEST_PERMISSION_BT_CONNECT
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.VIBRATE
                ), REQUEST_PERMISSION_BT
            )
        }
    }

    /**
     * Reverses the observer's non-empty branch: the list is hidden, and the empty text and
     * Bluetooth image are shown.
     */
    private fun handleEmptyList() {
        binding.saveListRv.visibility = View.GONE
        binding.noDataFoundTv.visibility = View.VISIBLE
        binding.BluetoothDisableIv!!.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // When the is_saved flag is true, the adapter redraws its current items. This activity
        // only reads the flag and never clears it.
        val saved =
            PreferenceUtils.getBooleanPreference(this, "is_saved", false)
        if (saved) {
            binding.savedAdapter!!.notifyDataSetChanged()
        }
        // A new loop starts on every resume. Because onPause cancels the previous job,
        // discoveryJob holds the latest loop.
        if (checkBluetoothPermissions()){
            startDiscoveryLoop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic reload while the activity is paused.
        discoveryJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        discoveryJob?.cancel()

    }

    fun isTabletDevice(context: Context): Boolean {
        // Infix and binds tighter than >=, so the size bits are masked first and then compared. A
        // large (3) or xlarge (4) screen counts as a tablet, and a normal (2) screen does not.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private fun isUsingDarkTheme(): Boolean {
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

}
