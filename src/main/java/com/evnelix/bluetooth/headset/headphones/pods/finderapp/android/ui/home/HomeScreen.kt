/*
 * Runs the home screen of a Bluetooth device finder: it checks runtime permissions, asks the user
 * to turn Bluetooth on and shows the nearby devices returned by the view model in a list. Searches
 * start from a bottom sheet. openFindDeviceBottomSheet pulses an icon and, one second later, calls
 * initializeBluetooth, which goes through startDeviceDiscovery and viewModel.loadPairedDevices to
 * reach updateUI. startDiscoveryLoop repeats the same load every 3 s while the activity lives, and
 * a receiver registered between onStart and onStop starts or stops that loop as Bluetooth turns on
 * or off. Results from permission requests and from the enable-Bluetooth screen reopen the sheet
 * or rerun discovery and restart the loop. Counters in preferences decide when review prompts
 * appear, and a one-time spotlight tutorial runs after the list first lays out.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.DeviceAdapter
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityHomeScreenBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.BottomSheetRatingReviewBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.FindDeviceBottomsheetBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.HowItWorksBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.SettingActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings.WebViewActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.SwipeListener
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.HomeViewModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.HomeViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Lint's MissingPermission check is turned off for the whole class, so Bluetooth calls get no
 * per-call warning; the code itself decides where checkBluetoothPermissions is consulted before
 * them.
 */
@SuppressLint("MissingPermission")
class HomeScreen : AppCompatActivity() {
    /**
     * Assigned only inside the delayed block of calledHelpscreen; the later next and finish calls
     * read it from within that same block, after it has been set.
     */
    lateinit var spotlight: Spotlight
    lateinit var firstView: View
    lateinit var secondView: View
    /**
     * Built on first access, which also makes the bound layout the activity's content view; every
     * binding.* use in this class goes through this one instance.
     */
    val binding: ActivityHomeScreenBinding by lazy {
        DataBindingUtil.setContentView<ActivityHomeScreenBinding>(
            this,
            R.layout.activity_home_screen
        )
    }
    /**
     * The factory runs only when no HomeViewModel exists yet for this activity; the instance
     * survives configuration changes, while the repository is built around this activity as
     * context.
     */
    val viewModel: HomeViewModel by viewModels {
        HomeViewModelFactory(BluetoothRepository(this), this)
    }
    /**
     * Handle of the 3 s polling loop; null or an inactive job means no loop is running, which the
     * receiver and onResume check before starting one.
     */
    private var discoveryJob: Job? = null
    /**
     * Assigned only on the Bluetooth-enabled path of openFindDeviceBottomSheet; the sheet's
     * dismiss listener cancels it while a search label is shown.
     */
    private lateinit var job: Job
    private val debounceInterval = 5000L  // 5 seconds debounce time
    /**
     * Request codes: 1 tags the enable-Bluetooth activity result, 3 is the code
     * requestBluetoothPermissions always sends, and onRequestPermissionsResult accepts 1, 2 and 3
     * alike.
     */
    private val REQUEST_ENABLE_BT = 1
    private val REQUEST_PERMISSION_BT = 2
    private val REQUEST_PERMISSION_BT_CONNECT = 3
    /**
     * Spotlight targets in the order they are shown; calledHelpscreen appends to it at most once
     * per activity instance, so it is never cleared.
     */
    val targets: ArrayList<Target> = ArrayList()
    /**
     * Null on hardware without Bluetooth; openFindDeviceBottomSheet and initializeBluetooth both
     * test for null before reading isEnabled.
     */
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * The most recent search sheet; each openFindDeviceBottomSheet call replaces it, and callers
     * use null to mean no sheet was ever opened (open one) versus an existing sheet (rerun
     * discovery or check isShowing).
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetDialogHowItsWorks: BottomSheetDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true; the first calledHelpscreen call sets it false, so the tutorial scheduling runs
     * once per activity instance even though every non-empty updateUI asks for it.
     */
    private var isSpotlightRunning: Boolean = true

    private var lastUpdateTime: Long = 0

    // Broadcast Receiver to listen to Bluetooth state changes
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        @SuppressLint("SuspiciousIndentation")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Null intents and other actions are ignored; a missing EXTRA_STATE yields ERROR,
            // which matches neither branch.
            if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {


                        // Posted to the main thread 400 ms later; the sheet is opened every time
                        // Bluetooth comes on, but the loop starts only when none is active, so two
                        // pollers never run side by side.
                        Handler(Looper.getMainLooper()).postDelayed({
                            openFindDeviceBottomSheet()
                            if (discoveryJob == null || discoveryJob?.isActive == false) {
                                Log.d("#####", "onResume: ")
                                // Reset to true before the loop restarts, the same value onStart
                                // sets.
                                Const.checkItFirstTime = true

                                startDiscoveryLoop()
                            }

                        },400)


                    }
                    BluetoothAdapter.STATE_OFF -> {
                        // Bluetooth off swaps the device list for the empty-state panel and hides
                        // the FAQ card, then stops polling and the view model's discovery.
                        binding.noDeviceCL.visibility = View.VISIBLE
                        binding.deviceCL.visibility = View.GONE
                        binding.faqCard.visibility = View.GONE
                        stopDiscovery()
                    }
                }
            }
        }
    }

    /**
     * Polls every 3 s on the IO dispatcher until the job is cancelled by stopDiscovery or by the
     * lifecycle being destroyed. Results are handed back to the main thread because updateUI
     * touches views. If permissions are missing, the iteration is skipped but the loop keeps
     * waiting and retrying. A loop already running is cancelled first, so only one ever polls.
     */
    private fun startDiscoveryLoop() {
        discoveryJob?.cancel()
        discoveryJob =
            lifecycleScope.launch(Dispatchers.IO) {  // use IO dispatcher for background tasks
                while (isActive) {
                    if (checkBluetoothPermissions()) {
                        // The callback is re-dispatched to Main because loadPairedDevices gives no
                        // promise about which thread it calls back on.
                        viewModel.loadPairedDevices { deviceList ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                updateUI(deviceList)
                            }
                        }
                    }
                    // delay is a cancellation point: cancelling discoveryJob ends the loop here or
                    // at the isActive check, whichever comes first.
                    delay(3000)  // Wait for 3 seconds before scanning again
                }
            }
    }


    /**
     * True when either the GPS or the network location provider is on; consulted only after all
     * permissions are granted, to choose between scanning and asking for location.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Only the Settings button sets Const.userEnableLocation before opening the system location
     * screen; Cancel just closes the dialog and nothing here re-checks location afterward.
     */
    private fun promptEnableLocation() {
        AlertDialog.Builder(this)
            .setTitle("Location Required")
            .setMessage("Location services are needed for Bluetooth discovery. Please enable location.")
            .setPositiveButton("Settings") { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                Const.userEnableLocation = true
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Returns true only when every permission of the running Android version is granted; e.g. on
     * Android 12+ with scan, location and vibrate granted but connect denied, the result is false
     * and callers request permissions instead of searching.
     */
    private fun checkBluetoothPermissions(): Boolean {
        // Android 12 (S) and later use BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions use
        // BLUETOOTH and BLUETOOTH_ADMIN. Fine location and vibrate are needed on both.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val isBluetoothScanGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            val isBluetoothConnectGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            val isLocationGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val isVibrateGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED
            // Logs each flag separately so a false result can be traced to the permission that is
            // missing.
            Log.d(
                "Permissions",
                "Bluetooth Connect: $isBluetoothConnectGranted, Bluetooth Scan: $isBluetoothScanGranted, Location: $isLocationGranted, Vibrate: $isVibrateGranted"
            )
            isBluetoothConnectGranted && isBluetoothScanGranted && isLocationGranted && isVibrateGranted
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_ADMIN
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.VIBRATE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Mirrors checkBluetoothPermissions but collects only the permissions still missing, so the
     * system dialog never asks again for ones already granted; answers arrive in
     * onRequestPermissionsResult under code 3.
     */
    private fun requestBluetoothPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        // The SDK split must match checkBluetoothPermissions exactly, or the check could keep
        // failing on a permission this method never asks for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check and request BLUETOOTH_CONNECT
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            // Check and request BLUETOOTH_SCAN
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN)
            }
        } else {
            // Check and request BLUETOOTH
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH)
            }
            // Check and request BLUETOOTH_ADMIN
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_ADMIN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_ADMIN)
            }
        }
        // Check and request ACCESS_FINE_LOCATION
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Check and request VIBRATE
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.VIBRATE)
        }
        // Request the permissions
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                REQUEST_PERMISSION_BT_CONNECT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        // Picks the night or day Bluetooth icon from the current uiMode; a theme switch recreates
        // the activity and runs this again.
        if (isUsingDarkTheme()) {
            binding.BluetoothDisableIv.setImageDrawable(resources.getDrawable(R.drawable.bluetooth_icn_night))
        } else {
            binding.BluetoothDisableIv.setImageDrawable(resources.getDrawable(R.drawable.bluetooth_icn))
        }
        // Counts this creation toward the launch-based review prompt.
        handleReviewFlow()
        // Without permissions the request goes out now and the sheet is opened from
        // onRequestPermissionsResult on grant; with them, the sheet opens after 500 ms.
        if (!checkBluetoothPermissions()) {
            requestBluetoothPermissions()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                openFindDeviceBottomSheet()
            }
        }
        // Each tap disables the card for 500 ms so a quick double tap cannot start two
        // WebViewActivity screens; the same pattern guards the other buttons below.
        binding.faqCard.setOnClickListener {
            binding.faqCard.isEnabled = false
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://help.example/faq")
            intent.putExtra("name", "FAQ")
            startActivity(intent)
            binding.faqCard.postDelayed({
                binding.faqCard.isEnabled = true
            }, 500)
        }


        // The filter callback saves a new model that copies the first five fields of the tapped
        // device and fills the rest with false and the current time in milliseconds, as a string,
        // twice.
        binding.deviceAdapter =
            DeviceAdapter(this, this, mutableListOf(), object :
                DeviceAdapter.OnFilterClick {
                override fun onFilterClicked(device: BluetoothDeviceModel) {
                    viewModel.saveDevice(
                        BluetoothDeviceModel(
                            device.deviceUUID,
                            device.deviceName,
                            device.deviceMac,
                            device.deviceType,
                            device.deviceDistance,
                            false,
                            System.currentTimeMillis().toString(),
                            System.currentTimeMillis().toString()
                        )
                    )
                }

                // Row taps are passed straight to the view model.
                override fun onItemClicked(device: BluetoothDeviceModel) {
                    viewModel.clickDevice(device)
                }
            })
        binding.cantFindDeviceTv.typeface =
            ResourcesCompat.getFont(this@HomeScreen, R.font.circularstd_book)

        // The underline span covers the whole text, from 0 to its length.
        val content = "Can't find your device?"
        val spannable = SpannableString(content)
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        binding.cantFindDeviceTv.text = spannable

        // Settings gets a longer 1000 ms lock than the other buttons.
        binding.setting.setOnClickListener {
            binding.setting.isEnabled = false
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
            binding.setting.postDelayed({
                binding.setting.isEnabled = true
            }, 1000)
        }
        Log.d("#####", "onCreate:1 ")
        // The distance row shows only for users without is_purchased; onResume repeats this test,
        // so a purchase made on another screen hides it when the user comes back.
        if (PreferenceUtils.getBooleanPreference(
                this,
                "is_purchased",
                false
            )
        ) {
            binding.DistanceLl.visibility = View.GONE
        } else {
            binding.DistanceLl.visibility = View.VISIBLE
        }

        // Without permissions this only requests them. With them, a user who has rated gets the
        // sheet unless one is already showing; otherwise handleCustomReviewFlow may show the
        // rating sheet first and then runs the same open logic.
        binding.btnSearchAgain.setOnClickListener {
            Log.d("#####", "onCreate:btnSearchAgain ")
            binding.btnSearchAgain.isEnabled = false

            if (!checkBluetoothPermissions()) {
                requestBluetoothPermissions()
            } else {
                if (PreferenceUtils.getBooleanPreference(this, "user_rated_or_not", false)) {
                    // let returns Unit even when the sheet is showing, so the run branch opens a
                    // sheet only when none was ever created.
                    bottomSheetDialog?.let {
                        if (it.isShowing == false)
                            openFindDeviceBottomSheet()
                    } ?: run {
                        openFindDeviceBottomSheet()
                    }
                } else
                    handleCustomReviewFlow(onDismissed = {
                        bottomSheetDialog?.let {
                            if (it.isShowing == false)
                                openFindDeviceBottomSheet()
                        } ?: run {
                            openFindDeviceBottomSheet()
                        }
                    })
            }
            binding.btnSearchAgain.postDelayed({
                binding.btnSearchAgain.isEnabled = true
            }, 500)
        }
        // The first callback reveals the row's saved panel and slides its main layout left; the
        // second hides the panel and slides it back, each over 300 ms.
        binding.otherDeviceList.addOnItemTouchListener(
            SwipeListener(
                binding.otherDeviceList,
                this,
                {
                    // Animate opening the view on the right side, using ConstraintLayout
                    it.itemView.findViewById<ConstraintLayout>(R.id.savedLL).visibility =
                        View.VISIBLE
                    // Tablets slide 150 dp and phones 75 dp; applyDimension turns dp into pixels,
                    // e.g. -75 dp at density 2.0 becomes -150 px.
                    if (isTabletDevice(this)) {
                        // Get the distance to translate
                        val distanceInPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -150f,
                            resources.displayMetrics
                        )
                        it.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
                            .animate()
                            .translationX(distanceInPx)
                            .setDuration(300)
                            .setListener(null)
                    } else {
                        // Get the distance to translate
                        val distanceInPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -75f,  // Negative value to move to the left
                            resources.displayMetrics
                        )

                        it.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
                            .animate()
                            .translationX(distanceInPx)
                            .setDuration(300)
                            .setListener(null)
                    }

                },
                {

                    Log.d("SwipeDetection", "Right swipe detected")
                    // Animate closing the view back
                    it.itemView.findViewById<ConstraintLayout>(R.id.savedLL).visibility = View.GONE
                    // Zero dp is zero pixels at any density, which puts the row back at its
                    // resting position.
                    val distanceInPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0f,
                        resources.displayMetrics
                    )
                        it.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
                            .animate()
                            .translationX(distanceInPx)
                            .setDuration(300)
                            .setListener(null)

                }
            )
        )

        // Same flow as the search-again button, with a 1000 ms lock instead of 500 ms.
        binding.searchBluetoothBtn.setOnClickListener {
            binding.searchBluetoothBtn.isEnabled = false
            if (!checkBluetoothPermissions()) {
                requestBluetoothPermissions()
            } else {
                if (PreferenceUtils.getBooleanPreference(this, "user_rated_or_not", false)) {
                    bottomSheetDialog?.let {
                        if (it.isShowing == false)
                            openFindDeviceBottomSheet()
                    } ?: run {
                        openFindDeviceBottomSheet()
                    }
                } else
                    handleCustomReviewFlow(onDismissed = {
                        bottomSheetDialog?.let {
                            if (it.isShowing == false)
                                openFindDeviceBottomSheet()
                        } ?: run {
                            openFindDeviceBottomSheet()
                        }
                    })
            }
            binding.searchBluetoothBtn.postDelayed({
                binding.searchBluetoothBtn.isEnabled = true
            }, 1000)
        }

        // Purchasers get the search sheet directly; everyone else is sent to SalesActivity with
        // ForSettingScreen set.
        binding.cantFindDeviceTv.setOnClickListener {
            binding.cantFindDeviceTv.isEnabled = false
            if (PreferenceUtils.getBooleanPreference(
                    this,
                    "is_purchased",
                    false
                )
            ) {
                openFindDeviceBottomSheet()
            } else {

                val intent = Intent(this, SalesActivity::class.java)
                intent.putExtra("ForSettingScreen", true)
                startActivity(intent)
            }
            binding.cantFindDeviceTv.postDelayed({
                binding.cantFindDeviceTv.isEnabled = true
            }, 500)
        }
        // The distance row always leads to SalesActivity; it is hidden for purchasers, so only
        // non-purchasers can tap it.
        binding.DistanceLl.setOnClickListener {
            binding.DistanceLl.isEnabled = false
            val intent = Intent(this, SalesActivity::class.java)
            intent.putExtra("ForSettingScreen", true)
            startActivity(intent)
            binding.DistanceLl.postDelayed({
                binding.DistanceLl.isEnabled = true
            }, 500)
        }

        // The first back press sets the flag and shows a toast; a second press within 2 s calls
        // finishAffinity, which finishes this activity and those below it in the task.
        onBackPressedDispatcher.addCallback(
            this, // LifecycleOwner
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Double-tap back to exit
                    if (doubleBackToExitPressedOnce) {
                        finishAffinity()
                    } else {
                        doubleBackToExitPressedOnce = true
                        Toast.makeText(
                            this@HomeScreen,
                            "Please click back again to exit",
                            Toast.LENGTH_SHORT
                        ).show()
                        Handler(Looper.getMainLooper()).postDelayed({
                            doubleBackToExitPressedOnce = false
                        }, 2000) // Reset flag after 2 seconds
                    }
                }
            }
        )

    }

    /**
     * True only in the 2 s window after a first back press; declared after onCreate but set up
     * when the activity is constructed, so it exists before the callback uses it.
     */
    private var doubleBackToExitPressedOnce = false


    /**
     * Builds a new search sheet on every call and stores it in bottomSheetDialog. The first
     * opening ever is locked; later ones can be closed. If permissions are missing it only
     * requests them. If Bluetooth is off it asks to enable it; if it is on it pulses the icon and
     * searches after 1 s.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    internal fun openFindDeviceBottomSheet() {
        // Show the search bottom sheet and start looking for devices
        val pulseHandler = Handler()
        Log.d("###", "openFindDeviceBottomSheet: ")
        Log.d("###", "checkItFirstTime: -> " + Const.checkItFirstTime)
        Log.d("###", "searchAgainButton: -> " + Const.searchAgainButton)
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        val dialogBinding = FindDeviceBottomsheetBinding.inflate(layoutInflater)

        dialogBinding.root.setBackgroundResource(R.drawable.rounded_dialog)
        bottomSheetDialog?.setContentView(dialogBinding.root)

        // The preference defaults to true, so a fresh install gets the locked sheet: no FAQ,
        // device or close controls, a dimmed how-it-works button and no cancel by back or outside
        // tap.
        if (PreferenceUtils.getBooleanPreference(
                this,
                "is_search_dialog_opened_first_time",
                true
            )
        ) {
            dialogBinding.faqIv?.let { Const.hide(it) }
            Const.hide(dialogBinding.selectDeviceTV)
            Const.hide(dialogBinding.closeIV)
            dialogBinding.howItWorksBtn.isEnabled = false
            dialogBinding.howItWorksBtn.alpha = 0.5f
            bottomSheetDialog?.setCancelable(false)
            // The locked sheet cannot be closed by the user, so this timer closes it after 20 s;
            // it reads bottomSheetDialog when it fires, so it closes whichever search sheet is
            // current then. lifecycleScope drops it if the activity is destroyed first.
            lifecycleScope.launch {
                delay(20000)

                if (isActive) {
                    bottomSheetDialog?.apply {
                        if (isShowing && !isFinishing && !isDestroyed) {
                            dismiss()
                        }
                    }
                }
            }
        } else {
            dialogBinding.faqIv?.let { Const.show(it) }
            Const.show(dialogBinding.selectDeviceTV)
            Const.show(dialogBinding.closeIV)
            dialogBinding.howItWorksBtn.isEnabled = true
            dialogBinding.howItWorksBtn.alpha = 1.0f
            bottomSheetDialog?.setCancelable(true)
        }
        // Cleared right after the first opening, so the locked mode happens once for as long as
        // the preference is kept.
        PreferenceUtils.setBooleanPreference(
            this,
            "is_search_dialog_opened_first_time",
            false
        )


        // The device hint link opens the FAQ web page, locked for 500 ms like the card on the main
        // screen.
        dialogBinding.selectDeviceTV.setOnClickListener {
            dialogBinding.selectDeviceTV.isEnabled = false
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://help.example/faq")
            intent.putExtra("name", "FAQ")
            startActivity(intent)
            dialogBinding.selectDeviceTV.postDelayed({
                dialogBinding.selectDeviceTV.isEnabled = true
            }, 500)
        }
        // Missing permissions leave the sheet showing with no pulse and no search; the grant
        // handler opens or refreshes it.
        if (!checkBluetoothPermissions()) {
            requestBluetoothPermissions()
        } else {
            // Both icons follow iv1's current visibility, so they blink together: visible goes to
            // invisible, then back to visible 500 ms later.
            val pulseRunnable = object : Runnable {
                override fun run() {
                    val currentVisibility = dialogBinding.iv1.visibility
                    dialogBinding.iv1.visibility =
                        if (currentVisibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    dialogBinding.iv2.visibility =
                        if (currentVisibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    // Reposts itself, so the pulse keeps going until the sheet is dismissed.
                    pulseHandler.postDelayed(this, 500) // Adjust the speed as needed (500ms here)
                }
            }
            // Without an adapter the sheet shows the disabled icon and returns before the dismiss
            // listener and the close and how-it-works handlers below are set.
            if (bluetoothAdapter == null) {
                Toast.makeText(
                    this,
                    "Bluetooth is not supported on this device",
                    Toast.LENGTH_SHORT
                ).show()
                dialogBinding.ivDisable.setImageResource(R.drawable.bluetooth_disable)
                pulseHandler.removeCallbacks(pulseRunnable)
                bottomSheetDialog?.show()
                return
            }
            // Bluetooth off: the enable request's answer comes back in onActivityResult under
            // REQUEST_ENABLE_BT, which reruns discovery or opens a new sheet.
            if (!bluetoothAdapter.isEnabled) {
                dialogBinding.ivDisable.setImageResource(R.drawable.bluetooth_disable)
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                pulseHandler.removeCallbacks(pulseRunnable)
            } else {
                dialogBinding.ivDisable.setImageResource(R.drawable.bluetooth_enable)
                dialogBinding.disableBluetoothTv.text = getString(R.string.searching)
                lifecycleScope.launch {
                    // Switch the label once the first search round is over
                    delay(5000)
                    if (bottomSheetDialog?.isShowing == true) {
                        dialogBinding.disableBluetoothTv.text =
                            getString(R.string.label_finding_nearby_devices)
                    }
                }
                // Calling run directly shows the first blink at once instead of after 500 ms.
                pulseRunnable.run()

                // delay throws when the job is cancelled, so a sheet closed within the first
                // second never starts the search; isActive checks once more before it runs.
                job = CoroutineScope(Dispatchers.Main).launch {
                    // Look for devices once the pulse is running
                    delay(1000)
                    if (isActive) {
                        initializeBluetooth(false)
                    }
                }
            }
        }

        // Closing the sheet stops its pulse, and cancels the pending search only while the label
        // still shows one of the two search texts.
        bottomSheetDialog?.setOnDismissListener {
            // The null token removes every callback posted to this sheet's handler, which stops
            // the self-reposting pulse.
            pulseHandler.removeCallbacksAndMessages(null)
            if (bluetoothAdapter?.isEnabled == true) {
                if (dialogBinding.disableBluetoothTv.text == getString(R.string.searching) || dialogBinding.disableBluetoothTv.text == getString(
                        R.string.label_finding_nearby_devices
                    )
                ) {
                    // Cancel the search coroutine while it is still running
                    job.cancel()
                }
            }
        }

        // Shown after the dismiss listener is set, so any dismissal from now on stops the pulse.
        bottomSheetDialog!!.show()
        dialogBinding.closeIV.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        // Dismissing first runs the dismiss listener (pulse stopped, search maybe cancelled)
        // before the guide sheet opens.
        dialogBinding.howItWorksBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            openHowItsWorksBottomSheet()
        }
    }

    /**
     * Builds a new guide sheet each time; the local dialog is the only reference, so its close
     * button dismisses just this one.
     */
    private fun openHowItsWorksBottomSheet() {
        // Inflate the bottom sheet layout
        val bottomSheetDialogHowItsWorks = BottomSheetDialog(this)

        bottomSheetDialogHowItsWorks.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialogHowItsWorks.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        val dialogBinding = HowItWorksBinding.inflate(layoutInflater)

        dialogBinding.root.setBackgroundResource(R.drawable.round_shape_dailog_how_it_worls)

        bottomSheetDialogHowItsWorks.setContentView(dialogBinding.root)

        // design_bottom_sheet is the Material container inside BottomSheetDialog; setting its
        // behavior to EXPANDED shows the whole guide without dragging, and a missing container is
        // skipped.
        val bottomSheet =
            bottomSheetDialogHowItsWorks.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Each of the three step images has a night and a day drawable, picked by the same uiMode
        // test as the main screen icon.
        if (isUsingDarkTheme()) {
            dialogBinding.imageIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bluetooth_hiw_night))
            dialogBinding.imageIV1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pick_device_night))
            dialogBinding.imageIV2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.move_around_night))
        } else {
            dialogBinding.imageIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bluetooth_hiw))
            dialogBinding.imageIV1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pick_device))
            dialogBinding.imageIV2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.move_around))
        }
        bottomSheetDialogHowItsWorks.show()

        dialogBinding.closeIV.setOnClickListener {
            bottomSheetDialogHowItsWorks.dismiss()
        }
    }

    /**
     * Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as dark, so NO and
     * UNDEFINED both use the day assets.
     */
    private fun isUsingDarkTheme(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Resets the first-time flag and the view model's discovery flag and binds the repository
     * before the receiver is registered, so a Bluetooth change seen right away finds them reset.
     */
    override fun onStart() {
        super.onStart()
        Log.d("#####CHeck", "onStart: ")
        Const.checkItFirstTime = true
        viewModel.isDiscoveryInProgress = false
        viewModel.bindRepository(true)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothStateReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        Log.d("#####CHeck", "onStop: ")
        // Matches the registration in onStart; the pair keeps at most one registration at a time.
        unregisterReceiver(bluetoothStateReceiver)
    }

    /**
     * Runs one discovery round when Bluetooth is on; off sends the enable request, and a missing
     * adapter only shows a toast.
     */
    internal fun initializeBluetooth(searchButton: Boolean) {
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth not supported", Toast.LENGTH_SHORT).show()
            return
        }

        if (!bluetoothAdapter.isEnabled) {
            val enableBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT)
        } else startDeviceDiscovery()
    }

    /**
     * A single load, separate from the polling loop; on a non-empty result with the sheet showing,
     * the sheet closes 1 s later. An empty result leaves the sheet open until the user or the
     * first-run timer closes it.
     */
    private fun startDeviceDiscovery() {
        viewModel.loadPairedDevices { deviceList ->
            Const.searchAgainButton = false
            updateUI(deviceList)
            if (bottomSheetDialog != null) {
                if (bottomSheetDialog?.isShowing == true && deviceList.isNotEmpty()) {
                    lifecycleScope.launch {
                        // Give the list a moment to show before closing the search sheet
                        delay(1000)
                        bottomSheetDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Non-empty lists switch to the device panel and update the adapter. An empty list switches
     * back only when the adapter already holds zero items, so with 3 devices listed an empty poll
     * leaves all 3 on screen.
     */
    internal fun updateUI(
        deviceList: List<BluetoothDeviceModel>
    ) {
        Log.d("TAG", "updateUI: deviceList -> ${deviceList.size}")
        if (deviceList.isNotEmpty()) {
            // The plural-free format string gets the count, e.g. 4 gives the text for four nearby
            // devices.
            binding.numberOfDeviceFound.text =
                getString(R.string.nearby_devices_found, deviceList.size)

            binding.noDeviceCL.visibility = View.GONE
            binding.deviceCL.visibility = View.VISIBLE
            binding.faqCard.visibility = View.VISIBLE

            val adapter = binding.otherDeviceList.adapter

            if (adapter is DeviceAdapter) {
                adapter.updateDevices(deviceList)
                // The listener removes itself on its first callback, so each non-empty update
                // fires calledHelpscreen once, after the list has been laid out.
                binding.otherDeviceList.viewTreeObserver.addOnGlobalLayoutListener(@RequiresApi(Build.VERSION_CODES.P)
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Remove the listener to prevent multiple calls
                        binding.otherDeviceList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Perform any action after RecyclerView is drawn
                        calledHelpscreen();
                    }
                })
            }
            // Forces the list and the count label to measure and draw again with the new data.
            binding.otherDeviceList.requestLayout()
            binding.otherDeviceList.invalidate()
            binding.numberOfDeviceFound.requestLayout()
            binding.numberOfDeviceFound.invalidate()
        } else {
            val adapter = binding.otherDeviceList.adapter

            if (adapter != null && adapter.itemCount == 0) {
                binding.numberOfDeviceFound.text =
                    getString(R.string.nearby_devices_found, deviceList.size)

                binding.noDeviceCL.visibility = View.VISIBLE
                binding.deviceCL.visibility = View.GONE
                binding.faqCard.visibility = View.GONE
            }

        }
    }


    /**
     * Handles codes 1, 2 and 3 alike. All granted with location on: refresh or open the sheet,
     * start polling, offer a review and return. Location off: prompt for it and return. An empty
     * result, as when the request is interrupted, counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("###", "onRequestPermissionsResult:")
        when (requestCode) {
            REQUEST_PERMISSION_BT_CONNECT, REQUEST_PERMISSION_BT, REQUEST_ENABLE_BT -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // Permission granted, check if location is enabled
                    Log.d("###", "onRequestPermissionsResult: granted")
                    if (isLocationEnabled()) {
                        // An existing sheet means one was already shown, so discovery reruns here
                        // and the sheet closes; with none, a new sheet is opened and searches by
                        // itself.
                        bottomSheetDialog?.let {
                            Log.d("###", "onRequestPermissionsResult: granted isInitialized")
                            // Location is enabled, start Bluetooth scan or perform necessary actions

                            initializeBluetooth(true)
                            if (it.isShowing) {
                                Log.d(
                                    "###",
                                    "onRequestPermissionsResult: granted isInitialized isShowing"
                                )
                                it.dismiss()
                            }
                        } ?: run {
                            Log.d("###", "onRequestPermissionsResult: granted isInitialized else")
                            openFindDeviceBottomSheet()
                        }
                        startDiscoveryLoop()
                        showInAppReview(this)
                        return
                    } else {
                        // Prompt user to enable location
                        promptEnableLocation()
                        showInAppReview(this)
                        return
                    }
                } else {
                    // Denial offers both a retry, through requestBluetoothPermissions, and the app
                    // settings dialog.
                    Log.d("###", "onRequestPermissionsResult: denied")
                    // Permission denied, prompt to grant again
                    Snackbar.make(
                        binding.root,
                        "You need to grant Bluetooth permissions to use this feature.",
                        Snackbar.LENGTH_LONG
                    ).setAction("Grant Permissions") {
                        requestBluetoothPermissions()
                    }.show()

                    Snackbar.make(
                        binding.root,
                        "Permission permanently denied. You can enable permissions from app settings.",
                        Snackbar.LENGTH_LONG
                    ).setAction("Open Settings") {
                        showSettingsDialog()
                    }.show()
                }
            }
        }
        // Reached only on denial or an unmatched code, because both granted branches return early.
        showInAppReview(this)
    }

    /**
     * Counts every onCreate, including recreations; the review is requested at counts 3, 5, 7 and
     * so on. E.g. counts 1, 2 and 4 do nothing, while 3 and 5 ask.
     */
    private fun handleReviewFlow() {
        val launchCount = PreferenceUtils.getIntegerPreference(this@HomeScreen, "launch_count", 0) + 1
        PreferenceUtils.setIntegerPreference(this@HomeScreen, "launch_count", launchCount)

        if (launchCount >= 3 && launchCount % 2 == 1) {
            showInAppReview(this)
        }
    }

    /**
     * Same odd-count rule on searches: at 3, 5, 7 and so on the custom rating sheet shows and the
     * search continues once it closes; at other counts onDismissed runs right away. Callers use it
     * only while user_rated_or_not is false.
     */
    private fun handleCustomReviewFlow(onDismissed: () -> Unit) {
        val count = PreferenceUtils.getIntegerPreference(this@HomeScreen, "search_again_count", 0) + 1
        PreferenceUtils.setIntegerPreference(this@HomeScreen, "search_again_count", count)

        if (count >= 3 && count % 2 == 1) {
            showRatingReviewBottomSheet(onDismissed={
                onDismissed()

            })
        } else {
            onDismissed()
        }
    }


    /**
     * Asks Google Play for a review flow asynchronously and launches it on success; Play may
     * decide to show nothing, and the completion listener runs either way.
     */
    private fun showInAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    Log.d("Review", "showInAppReview: ")
                }
            } else {
                Log.e("Review", "Error requesting review flow", task.exception)
            }
        }
    }

    /**
     * Every way of closing this sheet (maybe later, either rate control, back or swipe) goes
     * through the dismiss listener, so the search that was waiting on it always continues once the
     * sheet is shown.
     */
    private fun showRatingReviewBottomSheet(onDismissed: () -> Unit) {
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_rating_review, null)
        val binding = BottomSheetRatingReviewBinding.bind(view)

        val dialog = BottomSheetDialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

// Set background resource
        binding.root.setBackgroundResource(R.drawable.rounded_dialog)
        dialog.setContentView(binding.root)
        // The sheet content spans the full dialog width.
        view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.setOnDismissListener {
            onDismissed()
        }
        // Title and review text colors follow the theme, white at night and black by day.
        if (isUsingDarkTheme()) {
            binding.tvTitle.setTextColor(resources.getColor(R.color.white, null))
            binding.tvYourReview.setTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.tvTitle.setTextColor(resources.getColor(R.color.black, null))
            binding.tvYourReview.setTextColor(resources.getColor(R.color.black, null))
        }
        binding.tvMaybeLater.setOnClickListener {
            if (!isDestroyed) {
                dialog.dismiss()
            }
        }

        // The emoji and the rate-now button do the same thing: mark the user as rated, so later
        // searches skip this sheet, call Const.rateApp and close the sheet.
        binding.icEmogies.setOnClickListener {
            PreferenceUtils.setBooleanPreference(this, "user_rated_or_not", true)
            Const.rateApp(this)
            if (!isDestroyed) {
                dialog.dismiss()
            }
        }

        binding.rateNowBtn.setOnClickListener {
            PreferenceUtils.setBooleanPreference(this, "user_rated_or_not", true)
            Const.rateApp(this)
            if (!isDestroyed) {
                dialog.dismiss()
            }
        }

        // Once the activity is destroyed the sheet is not shown, and onDismissed never runs for
        // that search.
        if (!isDestroyed)
            dialog.show()
    }

    /**
     * Only the enable-Bluetooth result is handled. OK reruns discovery on an existing sheet and
     * closes it 200 ms later, or opens a new sheet, then starts polling. Any other result closes
     * the sheet and offers the retry and settings actions.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("###", "onActivityResult: ${requestCode} ${resultCode}")
        when (requestCode) {
            REQUEST_ENABLE_BT -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("###", "onActivityResult:RESULT_OK ")
                    // Bluetooth enabled successfully, start device discovery
                    bottomSheetDialog?.let {
                        Log.d("###", "onActivityResult:RESULT_OK  isInitialized")
                        initializeBluetooth(true)
                        if (it.isShowing) {
                            Log.d("###", "onActivityResult:RESULT_OK  isInitialized isShowing")
                            // Reads bottomSheetDialog again when the 200 ms timer fires, so it
                            // closes whichever sheet is current then.
                            Handler(Looper.getMainLooper()).postDelayed({
                                bottomSheetDialog?.dismiss()
                            }, 200)
                        }
                    } ?: run {
                        Log.d("###", "onActivityResult:RESULT_OK  isInitialized else")
                        openFindDeviceBottomSheet()
                    }
                    startDiscoveryLoop()
                } else {
                    Log.d("###", "onActivityResult:else ")
                    bottomSheetDialog?.dismiss()
                    Snackbar.make(
                        binding.root,
                        "You need to grant Bluetooth permissions to use this feature.",
                        Snackbar.LENGTH_LONG
                    ).setAction("Grant Permissions") {
                        requestBluetoothPermissions()
                    }.show()
                    Snackbar.make(
                        binding.root,
                        "Permission permanently denied. You can enable permissions from app settings.",
                        Snackbar.LENGTH_LONG
                    ).setAction("Open Settings") {
                        showSettingsDialog()
                    }.show()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("#####CHeck", "onPause: ")
    }

    /**
     * Stops polling and the view model's discovery while the activity is still intact;
     * lifecycleScope would cancel the loop later anyway.
     */
    override fun onDestroy() {
        stopDiscovery()
        Log.d("#####CHeck", "onDestroy: ")
        super.onDestroy()
    }
    /**
     * The loop is always cancelled and its handle nulled, so the null checks elsewhere allow a
     * restart; the view model is stopped only when permissions are granted.
     */
    private fun stopDiscovery() {
        discoveryJob?.cancel()
        discoveryJob = null
        if (checkBluetoothPermissions()) {
            viewModel.stopDiscovery()
            viewModel.isDiscoveryInProgress = false
        }
    }
    override fun onResume() {
        super.onResume()
        Log.d("#####CHeck", "onResume: ")
        // Purchase state is read again on each resume to show or hide the distance row.
        if (PreferenceUtils.getBooleanPreference(
                this,
                "is_purchased",
                false
            )
        ) {
            binding.DistanceLl.visibility = View.GONE
        } else {
            binding.DistanceLl.visibility = View.VISIBLE
        }
        // is_saved is a one-shot signal, consumed here: one full adapter refresh, then the flag is
        // cleared. deviceAdapter is set in onCreate, which runs before any resume.
        if (PreferenceUtils.getBooleanPreference(this, "is_saved", false)) {
            binding.deviceAdapter!!.notifyDataSetChanged()
            PreferenceUtils.setBooleanPreference(this, "is_saved", false)
        }
        // Set by showSettingsDialog before leaving for app settings, so coming back reopens the
        // search sheet once.
        if (PreferenceUtils.getBooleanPreference(this, "is_setting_open", false)) {
            openFindDeviceBottomSheet()
            PreferenceUtils.setBooleanPreference(this, "is_setting_open", false)
        }
        // Starts polling whenever permissions are now granted and no loop is alive, e.g. after
        // permissions were granted in system settings.
        if (checkBluetoothPermissions() &&( discoveryJob == null || discoveryJob?.isActive == false)) {
            Log.d("#####CHeck", "onResume: isActive ")
            startDiscoveryLoop()
        }
    }

    /**
     * Opens this app's details page in system settings via a package URI and flags is_setting_open
     * so onResume reopens the sheet on return; Cancel only shows a toast.
     */
    fun showSettingsDialog() {
        // setup the alert builder
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS") { dialog, which ->
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
            PreferenceUtils.setBooleanPreference(this, "is_setting_open", true)
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            Toast.makeText(
                this,
                "Permission in not Granted. You can not User this Feature",
                Toast.LENGTH_SHORT
            ).show()
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * One-time tutorial, guarded twice: isSpotlightRunning per activity instance and
     * is_show_help_screen per install. Timeline: targets built 500 ms after the call, spotlight
     * starts 2.5 s later, moves on after 3 s and finishes 3 s after that, about 9 s in all.
     */
    fun calledHelpscreen() {
        if (isSpotlightRunning) {
            isSpotlightRunning = false

            // Delay to allow the RecyclerView to be drawn

            Handler(mainLooper).postDelayed({

                if (!PreferenceUtils.getBooleanPreference(this, "is_show_help_screen", false)) {
                    val firstcontainer = FrameLayout(this)

                    // Null when row 0 is not laid out; then deviceIV is null, the first target and
                    // margin setup are skipped, and only the second target is shown.
                    val firstitemview =
                        binding.otherDeviceList.findViewHolderForAdapterPosition(0)?.itemView

                    // Find the ImageView inside the itemView

                    val deviceIV = firstitemview?.findViewById<ImageView>(R.id.deviceIV)

                    val firstView = layoutInflater.inflate(
                        R.layout.layout_target, firstcontainer, false
                    )
                    if (deviceIV!=null){

                        val targetMessage = firstView.findViewById<TextView>(R.id.messageTv)

                        // The cast needs messageTv's parent in layout_target to be a
                        // RelativeLayout.
                        val params = targetMessage.layoutParams as RelativeLayout.LayoutParams

                        // The message sits 7 icon heights down while the distance row shows and 5
                        // otherwise, plus 50 px on tablets; margins are in pixels, so a 40 px icon
                        // gives 280, or 330 on a tablet.
                        if (binding.DistanceLl.visibility == View.VISIBLE) {
                            if (isTabletDevice(this@HomeScreen)) {
                                params.topMargin = 50 + deviceIV.height * 7
                            }
                            else {
                                params.topMargin = deviceIV.height * 7
                            }
                        }
                        else {
                            if (isTabletDevice(this@HomeScreen)) {
                                params.topMargin = 50 + deviceIV.height * 5
                            }
                            else {
                                params.topMargin = deviceIV.height * 5
                            }
                        }
                        targetMessage.layoutParams = params
                    }


                    // An empty click listener makes the overlay clickable, so taps are taken by it
                    // and do not reach the list underneath.
                    firstView.setOnClickListener { }

                    deviceIV?.let {
                        // Circle radius is half the icon width, e.g. 24 px for a 48 px icon, so
                        // the cutout fits the device icon.
                        Target.Builder().setAnchor(it).setShape(Circle((it.width / 2).toFloat()))
                            .setOverlay(firstView).build()
                    }?.let {
                        targets.add(it)
                    }

                    // Second Target
                    val secondcontainer = FrameLayout(this)
                    val secondView = layoutInflater.inflate(
                        R.layout.layout_target2, secondcontainer, false
                    )
                    secondView.setOnClickListener {}

                    // The second target has a zero-radius circle, so it shows its overlay with no
                    // cutout.
                    Target.Builder().setOverlay(secondView).setShape(Circle(0f))
                        .build()?.let {
                            targets.add(it)
                        }

                    Handler(mainLooper).postDelayed({
                        // Transitions between targets take 100 ms with a deceleration factor of 2;
                        // the listener callbacks are empty.
                        spotlight =
                            Spotlight.Builder(this).setTargets(targets)
                                .setBackgroundColorRes(R.color.spotlightBackground).setDuration(100L)
                                .setAnimation(DecelerateInterpolator(2f)).setOnSpotlightListener(
                                    object : OnSpotlightListener {
                                        override fun onStarted() {
                                        }

                                        override fun onEnded() {
                                        }
                                    }
                                ).build()
                        spotlight.start()


                        // Move to next target after 3 seconds
                        Handler(mainLooper).postDelayed({


                            spotlight.next()

                            // Finish Spotlight after another 3 seconds
                            Handler(mainLooper).postDelayed({
                                // The preference is written only after the spotlight finishes, so
                                // if the activity is destroyed before then, the tutorial can run
                                // again next time.
                                spotlight.finish()
                                PreferenceUtils.setBooleanPreference(
                                    this@HomeScreen, "is_show_help_screen", true
                                )
                                isSpotlightRunning = false
                            }, 3000)
                        }, 3000)
                    }, 2500)
                }

            }, 500)
        }
    }
    /**
     * Treats the LARGE and XLARGE screen-size classes as tablets; the value picks the swipe
     * distance and the tutorial's extra margin.
     */
    fun isTabletDevice( context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
