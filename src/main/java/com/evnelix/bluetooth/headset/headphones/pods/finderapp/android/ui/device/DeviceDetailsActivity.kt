/*
 * Shows one Bluetooth device passed in the launching intent under "device", and alerts the user as
 * new readings for it arrive as broadcasts. onCreate fills in the title, distance and icon, checks
 * the saved state on a background dispatcher, wires the buttons and starts a repeating pulse
 * animation. dataChangeReceiver then updates the distance and, when enabled, plays a beep and
 * vibrates. Two pairs of flags work together: isSound and isVibration hold the user's toggle
 * choice, while viewModel.isSoundPlayer and isVibrationPlay gate the receiver. onPause clears the
 * view model pair, and onResume restores it from the local pair once Bluetooth is on. While the
 * distance is at least 5 m, the location buttons open a bottom sheet with a MapView; its
 * onMapReady styles the map by theme, asks for location permission if needed and centres on the
 * last known position.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.scale
import androidx.databinding.DataBindingUtil

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityDeviceDetailsBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.MapBottomsheetBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.DeviceDetailsModelFactory
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.DeviceDetailsViewModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.HomeViewModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel.SharedViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnMapReadyCallback so openMapBottomSheet can pass the activity itself to getMapAsync
 * and receive the map in onMapReady.
 */
class DeviceDetailsActivity :  OnMapReadyCallback, AppCompatActivity() {
    /**
     * Lazy: the first access inflates activity_device_details through data binding and sets it as
     * the content view. onCreate first uses it for the title, and every later view lookup goes
     * through this binding.
     */
    val binding: ActivityDeviceDetailsBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_device_details)
    }
    /**
     * Uses the no-argument Handler constructor, which binds to the looper of the constructing
     * thread. The activity is built on the main thread, so the pulse runnable runs there.
     * onDestroy clears its queue.
     */
    val handlerAnimation = Handler()
    private var sharedViewModel: SharedViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    /**
     * Created in onCreate from the beep_sound raw resource and released in onDestroy. Every stop
     * pairs pause with seekTo(0), so the next start in the receiver plays the beep from its
     * beginning.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Device category copied from deviceType. Codes 1 to 9 pick the icon in onCreate; any other
     * value leaves ivDevice with whatever image the layout sets.
     */
    var type: Int = 0
    private var soundHandler: Handler? = Handler(Looper.getMainLooper())
    private var soundRunnable: Runnable? = null
    private var vibrator: Vibrator?=null
    private var vibratorManager: VibratorManager?=null
    /**
     * The user's vibration choice from vibrateIv. This local flag survives onPause, which clears
     * only the view model flag.
     */
    private var isVibration = false
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, and onResume checks for that
     * before reading isEnabled.
     */
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val deviceList: MutableList<BluetoothDeviceModel> = mutableListOf()
    /**
     * Assigned in onCreate from the intent, before anything reads viewModel, which needs deviceMac
     * from it.
     */
    lateinit var device: BluetoothDeviceModel
    /**
     * Built lazily on first access through the factory, which receives the device's MAC address.
     * Because device is lateinit, touching viewModel before onCreate assigns device throws. The
     * receiver and the sound and vibration buttons are its readers.
     */
    val viewModel: DeviceDetailsViewModel by viewModels {
        DeviceDetailsModelFactory(
            BluetoothRepository(this),
            this,
            this,
            device.deviceMac
        )
    }
    /**
     * Assigned in onMapReady. onRequestPermissionsResult checks isInitialized before using it.
     */
    lateinit var googleMap: GoogleMap
    private val handler = Handler(Looper.getMainLooper())
    private val REQUEST_ENABLE_BT = 1
    private val REQUEST_PERMISSION_BT = 2
    private val REQUEST_PERMISSION_BT_CONNECT = 3
    /**
     * Replaced with a new dialog on every openMapBottomSheet call.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * True only while the latest distance reading is at least 5 m. It gates both map buttons.
     */
    private var isLocation = false
    private var isSave = false
    private var isSound = false
    /**
     * These accessors read and write the local flags only. setSound and setVibration change
     * neither the view model flag the receiver reads nor the button's look, and setLocation does
     * not restyle locationIv.
     */
    fun isSound(): Boolean {
        return isSound
    }

    fun setSound(isSound: Boolean) {
        this.isSound = isSound
    }
    fun isVibration(): Boolean {
        return isVibration
    }

    fun setVibration(vibration: Boolean) {
        isVibration = vibration
    }
    fun isLocation(): Boolean {
        return isLocation
    }
    fun setLocation(location: Boolean) {
        isLocation = location
    }
    fun isSave(): Boolean {
        return isSave
    }

    fun setSave(save: Boolean) {
        isSave = save
    }
    /**
     * Rebound by each openMapBottomSheet call, so onMapReady reads the binding of whichever sheet
     * was opened last.
     */
    private lateinit var dialogBinding: MapBottomsheetBinding
    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_details)
        // The extra must hold a BluetoothDeviceModel. A missing extra gives null, and the cast to
        // the non-null type throws, so the activity cannot start without it.
        device = intent.getSerializableExtra("device") as BluetoothDeviceModel
        binding.title.text= device.deviceName
        binding. distanceTv.text= device.deviceDistance
        type= device.deviceType
        // MediaPlayer.create returns a prepared player, so the receiver can call start later
        // without a separate prepare.
        mediaPlayer = MediaPlayer.create(this, R.raw.beep_sound)
        // Only broadcasts with this exact action reach dataChangeReceiver, and each must carry the
        // updated device under "device_data".
        val filter = IntentFilter("com.example.DATA_CHANGED")
        // From API 33, registering a receiver at runtime takes a flags argument: not exported, so
        // only the app's own broadcasts reach it. Older levels use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dataChangeReceiver, filter, RECEIVER_NOT_EXPORTED)
        }else{
            registerReceiver(dataChangeReceiver, filter)
        }
        isReceiverRegistered = true
        // Stops feedback before leaving: pause and seekTo(0) rewind the beep, stopVibration
        // cancels a running buzz, then finish closes the screen and onPause and onDestroy follow.
        binding.iFountItBtn.setOnClickListener {
            mediaPlayer.pause()
            mediaPlayer.seekTo(0)
            stopVibration()
            finish()
        }
        // The night icon set is used when the configuration's night bits are set. Both branches
        // map the same nine codes to matching drawables.
        if (isUsingDarkTheme()){
            when(type){
                1-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.car_icn_night
                        )
                    )
                }

                2-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.headphone_icn_night
                        )
                    )
                }

                3-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.spekar_icn_night
                        )
                    )
                }

                4-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.earbuds_icn_night
                        )
                    )
                }

                5-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.laptop_icn_night
                        )
                    )
                }

                6-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.phone_icn_night
                        )
                    )
                }

                7-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.watch_icn_night
                        )
                    )
                }

                8-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.fitness_tracker_icn_night
                        )
                    )
                }

                9-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bluetooth_normal_icn_night
                        )
                    )
                }
            }
        }else{
            when(type){
                1-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.car_icn
                        )
                    )
                }

                2-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.headphone_icn
                        )
                    )
                }

                3-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.spekar_icn
                        )
                    )
                }

                4-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.earbuds_icn
                        )
                    )
                }

                5-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.laptop_icn
                        )
                    )
                }

                6-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.phone_icn
                        )
                    )
                }

                7-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.watch_icn
                        )
                    )
                }

                8-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.fitness_tracker_icn
                        )
                    )
                }

                9-> {
                    binding.ivDevice.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bluetooth_normal_icn
                        )
                    )
                }
            }

        }
      // deviceDistance is a string such as "7.5m". Stripping the trailing m and parsing gives 7.5,
      // which is at least 5, so locationIv turns primary with a white tint and isLocation becomes
      // true. "3m" parses to 3, goes to the outer else and stays grey, so map taps are ignored. A
      // value that is not a number once the m is removed makes toFloat throw.
      if (device.deviceDistance.removeSuffix("m").toFloat()>=5f){
          if (device.deviceDistance.removeSuffix("m").toFloat()==0f){
              binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape)
              DrawableCompat.setTint(
                  DrawableCompat.wrap(binding.locationIv.drawable),
                  ContextCompat.getColor(this, R.color.textColor)
              )
              isLocation=false
          }else{
              binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape_primary)
              DrawableCompat.setTint(
                  DrawableCompat.wrap(binding.locationIv.drawable),
                  ContextCompat.getColor(this, R.color.white)
              )
              isLocation=true
          }

      }else{
          binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape)
          DrawableCompat.setTint(
              DrawableCompat.wrap(binding.locationIv.drawable),
              ContextCompat.getColor(this, R.color.textColor)
          )
          isLocation=false

      }
        // The lookup runs on the IO dispatcher, and the result returns to the main thread, where
        // the icon and label are set. A non-null result means the device is already stored. The
        // scope is a standalone one created here, not the activity's lifecycle scope.
        CoroutineScope(Dispatchers.Main).launch {
            val repository = DatabaseRepository(this@DeviceDetailsActivity)

            // Fetch the device asynchronously
            val savedDevice = withContext(Dispatchers.IO) {
                existingDeviceLookup(repository,this@DeviceDetailsActivity)
            }

            if (savedDevice != null) {
                // Device is already saved
                if (isUsingDarkTheme()){
                    val savedIcon = ContextCompat.getDrawable(this@DeviceDetailsActivity, R.drawable.filled_saved_night)
                    binding.ivSave.setImageDrawable(savedIcon)
                    binding.tvSave.setText(resources.getString(R.string.saved))
                }else {
                    val savedIcon = ContextCompat.getDrawable(this@DeviceDetailsActivity, R.drawable.filled_saved_gray)
                    binding.ivSave.setImageDrawable(savedIcon)
                    binding.tvSave.setText(resources.getString(R.string.saved))
                }
            } else {
                // Device is not saved
                if (isUsingDarkTheme()) {
                    val saveIcon = ContextCompat.getDrawable(this@DeviceDetailsActivity, R.drawable.saved_icn_night)
                    saveIcon?.setBounds(0, 0, saveIcon.intrinsicWidth, saveIcon.intrinsicHeight)
                    binding.ivSave.setImageDrawable(saveIcon)
                    binding.tvSave.setText(resources.getString(R.string.save))

                }else {
                    val saveIcon =
                        ContextCompat.getDrawable(this@DeviceDetailsActivity, R.drawable.saved_icn)
                    saveIcon?.setBounds(0, 0, saveIcon.intrinsicWidth, saveIcon.intrinsicHeight)
                    binding.ivSave.setImageDrawable(saveIcon)
                    binding.tvSave.setText(resources.getString(R.string.save))
                }
            }


        }

     // Each tap launches toggleSavedState with this activity in a new main-thread coroutine, so
     // rapid taps each start their own call.
     binding.saveTv.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                toggleSavedState(this@DeviceDetailsActivity)
            }
        }

        binding.backIV.setOnClickListener {
            finish()
        }
        // locationMap and locationIv behave the same way. Nothing happens unless isLocation is
        // true, and the button is disabled for 1000 ms so a double tap cannot open two sheets,
        // each with its own MapView.
        binding.locationMap.setOnClickListener {
            if (isLocation){
                binding.locationMap.isEnabled = false
                openMapBottomSheet(savedInstanceState)
                binding.locationMap.postDelayed({
                    binding.locationMap.isEnabled = true
                }, 1000)
            }

        }
        // Turning sound off pauses and rewinds the beep and clears the view model flag. Turning it
        // on only sets the flag and restyles the button, so the beep first plays on the next
        // broadcast. isSound flips last, after the branch has read its old value.
        binding.soundIv.setOnClickListener {
            if (isSound) {
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
                binding.soundIv.background = ContextCompat.getDrawable(this, R.drawable.circle_shape)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.soundIv.drawable),
                    ContextCompat.getColor(this, R.color.textColor)
                )
                viewModel.isSoundPlayer = false
            } else {
                binding.soundIv.background = ContextCompat.getDrawable(this, R.drawable.circle_shape_primary)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.soundIv.drawable),
                    ContextCompat.getColor(this, R.color.white)
                )
                viewModel.isSoundPlayer = true
            }
            isSound = !isSound
        }
        // As with the sound toggle, enabling only arms viewModel.isVibrationPlay for the next
        // broadcast, while disabling also cancels a buzz that is still running.
        binding.vibrateIv.setOnClickListener {
            if (isVibration){
                binding.vibrateIv.background= resources.getDrawable(R.drawable.circle_shape)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.vibrateIv.drawable),
                    ContextCompat.getColor(this, R.color.textColor)
                )
                stopVibration()
                viewModel.isVibrationPlay = false
            }else{
                binding.vibrateIv.background= resources.getDrawable(R.drawable.circle_shape_primary)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.vibrateIv.drawable),
                    ContextCompat.getColor(this, R.color.white)
                )
                viewModel.isVibrationPlay = true
            }
            isVibration=!isVibration
        }
        // Same isLocation guard and 1000 ms re-enable as locationMap above.
        binding.locationIv.setOnClickListener {
            if (isLocation){
                binding.locationIv.isEnabled = false
                openMapBottomSheet(savedInstanceState)
                binding.locationIv.postDelayed({
                    binding.locationIv.isEnabled = true
                }, 1000)
            }

        }
        // Pulse loop: imgAnimation1 grows to 3 times its size and fades over 1000 ms, and
        // imgAnimation2 grows to 2.5 times over 700 ms. Each end action snaps its view back to
        // scale 1 and alpha 1, so the next pulse starts from the original size.
        val animationRunnable = object : Runnable {
            override fun run() {
                binding.imgAnimation1.animate()
                    .scaleX(3f)
                    .scaleY(3f)
                    .alpha(0f)
                    .setDuration(1000)
                    .withEndAction {
                        binding.imgAnimation1.scaleX = 1f
                        binding.imgAnimation1.scaleY = 1f
                        binding.imgAnimation1.alpha = 1f
                    }

                binding.imgAnimation2.animate()
                    .scaleX(2.5f)
                    .scaleY(2.5f)
                    .alpha(0f)
                    .setDuration(700)
                    .withEndAction {
                        binding.imgAnimation2.scaleX = 1f
                        binding.imgAnimation2.scaleY = 1f
                        binding.imgAnimation2.alpha = 1f
                    }

                // The 1500 ms period is longer than the 1000 ms longest animation, so each pulse
                // resets before the next one starts, leaving a 500 ms gap. onDestroy removes it.
                handlerAnimation.postDelayed(this, 1500) // Repeat every 1.5 seconds
            }
        }
        // The first pulse starts at once; later ones come from the postDelayed inside run.
        animationRunnable.run()

    }

    /**
     * Builds a new BottomSheetDialog with a freshly inflated map layout on each call and forwards
     * the MapView's lifecycle calls by hand. savedInstanceState is the bundle onCreate received,
     * passed on to the MapView's onCreate.
     */
    private fun openMapBottomSheet(savedInstanceState: Bundle?) {
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Ensure keyboard layout is adjusted when the keyboard appears
        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Inflate the layout and set it directly
        dialogBinding = MapBottomsheetBinding.inflate(layoutInflater)
        dialogBinding.root.setBackgroundResource(R.drawable.round_shape_dailog_how_it_worls)
        bottomSheetDialog.setContentView(dialogBinding.root)

        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Material's dialog places its content inside a container with the design_bottom_sheet id,
        // so after setContentView the lookup finds it. A null result would throw at the non-null
        // assertion.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        // The MapView needs its onCreate lifecycle call before getMapAsync, and start and resume
        // to draw; closing the sheet pauses, stops and destroys it. The ready callback is
        // delivered to this activity's onMapReady.
        dialogBinding.mapView.onCreate(savedInstanceState)
        dialogBinding.mapView.getMapAsync(this@DeviceDetailsActivity)
        dialogBinding.mapView.onStart()
        dialogBinding.mapView.onResume()
        // Captured in a local so the dismiss listener tears down this sheet's MapView even after a
        // later call rebinds dialogBinding.
        val mapView = dialogBinding.mapView
        bottomSheetDialog.setOnDismissListener {
            mapView.onPause()
            mapView.onStop()
            mapView.onDestroy()
        }


        // Configure BottomSheetBehavior as needed
        behavior.isHideable = true
        behavior.skipCollapsed = false // Allow the bottom sheet to be collapsed


        // Opens fully expanded rather than at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded while the map is being dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bottomSheetDialog.show()

        // Dismissing runs the listener above, which pauses, stops and destroys the MapView.
        dialogBinding.closeIV.setOnClickListener {
            bottomSheetDialog.dismiss()
        }


    }
    /**
     * Masks uiMode down to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
     * count as light.
     */
    fun isUsingDarkTheme(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Runs once per getMapAsync call, so once for each sheet opened. The style follows the theme.
     * If setMapStyle returns false or the raw resource is missing, that is only logged and the map
     * keeps its default look.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            if (isUsingDarkTheme()) {
                this.googleMap = googleMap
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.night_theme_map_style)
                )
                if (!success) {
                    // Handle style parsing failure
                    Log.e("####", "Style parsing failed.")
                }
            } else {
                this.googleMap = googleMap
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json)
                )
                if (!success) {
                    // Handle style parsing failure
                    Log.e("####", "Style parsing failed.")
                }
            }
        } catch (e: Resources.NotFoundException) {
            // Style JSON file not found
            Log.e("###", "Can't find style. Error: ", e)
        }
        // If neither fine nor coarse location is granted, both are requested and the method stops
        // here. onRequestPermissionsResult later calls setupMapWithLocation directly, so the view
        // placement below is not reached on that path.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED
        ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    LOCATION_PERMISSION_REQUEST_CODE
                )
                return
            }

        // Repositions the view held in locationIcon. It is found by id 2 inside the parent of the
        // view with id 1 in the MapView, and its params must be RelativeLayout params or the cast
        // throws. setMargins takes pixels in left, top, right, bottom order, giving 30 px from the
        // top and right.
        if (dialogBinding.mapView != null) {
            val locationComponent = dialogBinding.mapView.findViewById<View>(1).parent as View
            val locationIcon = locationComponent.findViewById<View>(2)
            val layoutParams = locationIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 30, 30, 0)
            locationIcon.layoutParams = layoutParams
            locationIcon.bringToFront()
        }

        setupMapWithLocation(googleMap)
    }
    /**
     * Needs fine or coarse location. The check runs again here because onRequestPermissionsResult
     * also calls this method; without either permission it returns quietly and the map shows no
     * location layer.
     */
    @SuppressLint("MissingPermission")
    private fun setupMapWithLocation(googleMap: GoogleMap) {
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }
        // Turns on the my-location layer and its button. The click listener below replaces the
        // button's default handling.
        googleMap.isMyLocationEnabled = true
        // Returning true consumes the click, so the map's own centring does not run. Instead, the
        // last known fix is fetched and the camera animates to it at zoom 12. lastLocation can be
        // null when no fix is cached, and then the camera stays where it is.
        googleMap.setOnMyLocationButtonClickListener {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                location?.let {
                    val currentLatLng = LatLng(it.latitude, it.longitude)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12f))
                }
            }.addOnFailureListener { e ->
                Log.e("###", "Failed to get current location", e)
            }
            true
        }
        // During setup, one marker is placed at the last known fix. The pointer drawable is scaled
        // to 100 by 100 pixels, anchored at its centre and drawn flat, and the camera animates
        // there at zoom 12. A null location adds nothing.
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                val currentLatLng = LatLng(location.latitude, location.longitude)
                googleMap.addMarker(
                    MarkerOptions()
                        .flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(resources, R.drawable.active_map_pointer)
                                .scale(100, 100)
                        ))
                        .anchor(0.5f, 0.5f)

                        .position(currentLatLng)
                        .title("My Location")
                )
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12f))
            }
        }.addOnFailureListener { e ->
            Log.e("###", "Failed to get current location", e)
        }
    }
    /**
     * super receives every result first. Only LOCATION_PERMISSION_REQUEST_CODE is acted on below;
     * the two Bluetooth request codes get no further handling here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted. Fine or coarse location is
            // enough, as in setupMapWithLocation. googleMap is set only after onMapReady has run,
            // hence the initialization check.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                // Permission was granted, update the map
                if (::googleMap.isInitialized) {
                    setupMapWithLocation(googleMap)
                }
            } else {
                // Permission was denied, handle accordingly
                Toast.makeText(
                    this,
                    "Location permission is needed to show your current location on the map.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    /**
     * Plays one waveform whose timings alternate off and on: 0 ms wait, 2000 ms buzz, then 10000
     * ms off. Repeat index -1 means it plays once. The receiver calls this for every broadcast
     * while isVibrationPlay is set, and devices without a vibrator skip it.
     */
    private fun startVibration() {
        // From API 31, the default vibrator is reached through VibratorManager; older levels use
        // VIBRATOR_SERVICE directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(
                            0,
                            2000,
                            10000
                        ), -1
                    )
                )
            }
        } else {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(
                            0,
                            2000,
                            10000
                        ), -1
                    )
                )
            }
        }
    }

    /**
     * Cancels vibration on the same vibrator that startVibration picks for this API level. It is
     * called from the found-it button, the vibration toggle, onPause and onDestroy.
     */
    private fun stopVibration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.cancel()
        } else {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.cancel()
        }
    }
    /**
     * Set true by the first broadcast and never reset in this class; onResume only logs it.
     */
    var broadcastTrigger = false
    private var isReceiverRegistered = false
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while paused.
     * Because onPause clears the view model flags, broadcasts in that state update the distance
     * and location button without sound or vibration.
     */
    private val dataChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent must carry a BluetoothDeviceModel under "device_data"; a missing extra
            // makes the non-null cast throw. Only its distance is used below.
            val receivedDevice = intent.getSerializableExtra("device_data") as BluetoothDeviceModel
            // Marks that at least one update has arrived.
            broadcastTrigger=true
            Log.d("Onresume", "onReceive: ${viewModel.isSoundPlayer}  ${viewModel.isVibrationPlay}")
            if (viewModel.isVibrationPlay) {
                Log.d("####", "viewModel.isVibrationPlay: ")
                startVibration()
            }
            if (viewModel.isSoundPlayer) {
                Log.d("####", "viewModel.isSoundPlayer: ")
                // Every stop rewinds the player, so a fresh start plays the beep from the
                // beginning. If the beep is still playing from the previous broadcast, this call
                // does not restart it.
                mediaPlayer.start()
            }
            binding. distanceTv.text= receivedDevice.deviceDistance
            // Same distance rule as in onCreate: "6m" enables the map buttons and tints locationIv
            // primary, while "2m" disables them and turns it grey. isLocation is updated on every
            // reading.
            if (receivedDevice.deviceDistance.removeSuffix("m").toFloat()>=5f){
                if (receivedDevice.deviceDistance.removeSuffix("m").toFloat()==0f){
                    binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape)
                    DrawableCompat.setTint(
                        DrawableCompat.wrap(binding.locationIv.drawable),
                        ContextCompat.getColor(this@DeviceDetailsActivity, R.color.textColor)
                    )
                    isLocation=false
                }else{
                    binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape_primary)
                    DrawableCompat.setTint(
                        DrawableCompat.wrap(binding.locationIv.drawable),
                        ContextCompat.getColor(this@DeviceDetailsActivity, R.color.white)
                    )
                    isLocation=true
                }

            }else{
                binding.locationIv.background= resources.getDrawable(R.drawable.circle_shape)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.locationIv.drawable),
                    ContextCompat.getColor(this@DeviceDetailsActivity, R.color.textColor)
                )
                isLocation=false
            }

        }
    }

    /**
     * Stops vibration and frees the player, then removes every pending post from handlerAnimation
     * so the pulse loop ends. unregisterReceiver pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        stopVibration()
        mediaPlayer.release()
        stopVibration()
        if (soundRunnable != null) {
            soundHandler?.removeCallbacks(soundRunnable!!)
        }
        handlerAnimation.removeCallbacksAndMessages(null)
        super.onDestroy()
        unregisterReceiver(dataChangeReceiver)
    }
    /**
     * Clearing both view model flags mutes broadcasts that arrive while the screen is not in
     * front. isSound and isVibration keep the user's choice so onResume can restore it.
     * mediaPlayer.pause halts the beep without rewinding it.
     */
    override fun onPause()  {
        super.onPause()
        viewModel.isVibrationPlay = false
        viewModel.isSoundPlayer = false
        stopVibration()
        mediaPlayer.pause ()
    }
    private var discoveryJob: Job? = null
    @SuppressLint("MissingPermission")
    override  fun onResume() {
        super.onResume()

        if (bluetoothAdapter == null) {
           return
        }
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        } else {
            // The flags are restored from the local choice that onPause cleared them from. When
            // Bluetooth is off, the enable request is shown instead and nothing is restored on
            // this pass.
            Log.d("onresume", "onResume: $broadcastTrigger ${viewModel.isSoundPlayer} ${viewModel.isVibrationPlay}")
            if (isSound){
                viewModel.isSoundPlayer = true
            }
            if (isVibration){
                viewModel.isVibrationPlay = true
            }

        }
    }
  /**
   * True only when all four permissions for this API level are granted. From API 31 these are
   * BLUETOOTH_CONNECT, BLUETOOTH_SCAN, fine location and VIBRATE; below it, BLUETOOTH,
   * BLUETOOTH_ADMIN, fine location and VIBRATE.
   */
  private  fun checkBluetoothPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED&&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.VIBRATE
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_ADMIN
                    ) == PackageManager.PERMISSION_GRANTED &&
                    (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED )&&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.VIBRATE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

  /**
   * Requests the same four permissions that checkBluetoothPermissions tests, under
   * REQUEST_PERMISSION_BT_CONNECT from API 31 and under REQUEST_PERMISSION_BT below it.
   */
  private  fun requestBluetoothPermissions() {
        Log.d("####", "requestBluetoothPermissions: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.VIBRATE,
                ),
                REQUEST_PERMISSION_BT_CONNECT
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.VIBRATE,
                    ),
                REQUEST_PERMISSION_BT
            )
        }

    }
    /**
     * onMapReady uses this code for its location request, and onRequestPermissionsResult matches
     * on it.
     */
    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }
}
