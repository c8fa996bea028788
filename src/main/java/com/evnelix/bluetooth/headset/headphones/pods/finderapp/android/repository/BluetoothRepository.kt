/*
 * Scans for nearby Bluetooth devices through the platform adapter and turns the RSSI of each
 * ACTION_FOUND broadcast into a rough distance string, keeping only devices that report a name.
 * There are three scan modes, and each one owns its own receiver field. startDiscovery merges
 * bonded devices and scan results into deviceList; filterAndSortDevices then sorts the list,
 * writes online status and distance for saved devices through savedDevicesDao, posts the result to
 * discoveredDevices and broadcasts the entry chosen with itemClicked. startDiscoverySave collects
 * a fresh list and hands it back when the scan finishes, and startDiscoveryForMac reports one
 * device's distance on a repeating timer. Each start cancels any running adapter scan, and each
 * mode has a stop method that unregisters its receiver.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All three modes drive the same adapter, so starting or stopping one mode cancels a scan started
 * by another.
 */
class BluetoothRepository(private val context: Context) {
    /**
     * Receiver of the startDiscovery mode; it is null whenever stopDiscovery has run.
     */
    private var discoveryReceiver: BroadcastReceiver? = null
    /**
     * Receiver of the startDiscoverySave mode; it is cleared only by stopDiscoverySave.
     */
    private var saveDiscoveryReceiver: BroadcastReceiver? = null
    /**
     * Receiver of the startDiscoveryForMac mode; it is cleared by stopDiscoveryDetails.
     */
    private var detailsDiscoveryReceiver: BroadcastReceiver? = null
    private var isDiscovering = false
    /**
     * Re-entry guard for startDiscovery. It is set at the start of each scan, cleared when the
     * scan finishes or when a flagged ACTION_FOUND has been filtered, and also cleared by
     * bindData.
     */
    var isDiscoveryRunning = false
    /**
     * Null on hardware without Bluetooth; every adapter call below uses a safe call, so each one
     * becomes a no-op in that case.
     */
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Persists across scans and is keyed by deviceMac. Entries are pruned only in the 10-second
     * branch of filterAndSortDevices, so stale devices can stay for a while.
     */
    private val deviceList = mutableListOf<BluetoothDeviceModel>()
    /**
     * Receives a separate model instance for each newly added device, so distance updates made to
     * deviceList entries do not reach it.
     */
    private var liveDeviceList = mutableListOf<BluetoothDeviceModel>()
    private var liveDeviceListMain = mutableListOf<BluetoothDeviceModel>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * MAC set by itemClicked; filterAndSortDevices broadcasts the sorted entry with this address.
     */
    private var macAddress = ""
    /**
     * Repeating distance loop of startDiscoveryForMac; it is cancelled when a new match arrives
     * and in stopDiscoveryDetails.
     */
    private var macDistanceJob: Job? = null

    // LiveData of the discovered devices
    private val _discoveredDevices = MutableLiveData<List<BluetoothDeviceModel>>()
    /**
     * Values are set with postValue, so observers receive them on the main thread, and only the
     * latest value is kept if several are posted before delivery.
     */
    val discoveredDevices: LiveData<List<BluetoothDeviceModel>> = _discoveredDevices

    /**
     * Because savedDevicesDao reads this during construction, the lazy database is opened as soon
     * as the repository is created.
     */
    val database by lazy {
        BluetoothDeviceDatabase.getDatabase(context)
    }
    /**
     * The DAO used for all reads and status writes of saved devices in filterAndSortDevices and
     * updateDeviceStatusInternal.
     */
    internal val savedDevicesDao = database.bluetoothDeviceDao()

    /**
     * Starts at construction time, so the pruning branch of filterAndSortDevices cannot run until
     * 10 seconds after the repository is created.
     */
    private var lastFoundTime = System.currentTimeMillis()

    /**
     * Suspends only in name: it registers the receiver and starts the scan, then returns. Results
     * arrive later through callback and discoveredDevices, on the main thread.
     */
    @SuppressLint("MissingPermission")
    suspend fun startDiscovery(
        macAddress: String? = null,
        callback: (List<BluetoothDeviceModel>) -> Unit
    ) {
        Log.d("#####CHeck", "isDiscoveryRunning: ${isDiscoveryRunning}")
        // The flag is checked and set before stopDiscovery runs, so a second call made while a
        // scan is in progress returns without touching the receiver.
        if (isDiscoveryRunning) return
        isDiscoveryRunning = true
        // Unregisters the previous discoveryReceiver so that only one is registered at a time;
        // without this, every found event would be processed twice.
        stopDiscovery()
        // MACs seen in this scan only; the receiver captures the set, so each call starts empty.
        val foundDevicesInCycle = mutableSetOf<String>()

        // Bonded devices are shown at "0.00m" without any signal reading, and they are exempt from
        // pruning later.
        val pairedDevices = bluetoothAdapter?.bondedDevices ?: emptySet()
        pairedDevices.forEach { device ->
            val existingDevice = deviceList.find { it.deviceMac == device.address }
            if (existingDevice != null) {
                existingDevice.deviceDistance = "0.00m"
            } else {
                val address = device.address
                val name = device.name ?: "Unknown"
                val deviceType = getDeviceType(device)
                // The model's deviceUUID field holds the first service UUID, or a placeholder text
                // when none is cached yet.
                val uuid = device.uuids?.firstOrNull()?.toString() ?: "Fetching UUIDs..."

                // Devices with a null name become "Unknown" and are skipped, and so is a device
                // whose real name is exactly "Unknown".
                if (name != "Unknown") {
                    deviceList.add(
                        BluetoothDeviceModel(
                            deviceUUID = uuid,
                            deviceName = name,
                            deviceMac = address,
                            deviceType = deviceType,
                            deviceDistance = "0.00m"
                        )
                    )
                }
            }
        }

        discoveryReceiver = object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        val device =
                            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        val rssi =
                            intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)

                        device?.let {
                            processFoundDevice(
                                it,
                                rssi,
                                foundDevicesInCycle,
                                pairedDevices,
                                callback
                            )
                        }
                        // While either Const flag is set, every found event publishes the list at
                        // once and clears the guard, so a new startDiscovery can start even though
                        // this scan continues.
                        if (Const.checkItFirstTime || Const.searchAgainButton) {
                            filterAndSortDevices(foundDevicesInCycle, pairedDevices, callback)
                            isDiscoveryRunning = false
                        }
                    }

                    // When the scan ends, the list is always filtered and published, whatever the
                    // flags say.
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        Log.d("timestamp#", "ACTION_DISCOVERY_FINISHED: ")
                        filterAndSortDevices(foundDevicesInCycle, pairedDevices, callback)
                        isDiscoveryRunning = false
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // Registered without a handler, so onReceive runs on the main thread.
        context.registerReceiver(discoveryReceiver, filter)
        bluetoothAdapter?.startDiscovery()
    }



    /**
     * A known MAC only gets its distance refreshed. A new device with a name is added to both
     * deviceList and liveDeviceList as separate model instances.
     */
    @SuppressLint("MissingPermission")
    private fun processFoundDevice(
        device: BluetoothDevice,
        rssi: Short,
        foundDevicesInCycle: MutableSet<String>,
        pairedDevices: Set<BluetoothDevice>,
        callback: (List<BluetoothDeviceModel>) -> Unit
    ) {
        val address = device.address
        val distance = calculateDistance(rssi)
        // The address is recorded even for nameless devices, so they still count as found in this
        // cycle.
        foundDevicesInCycle.add(address)

        val existingDevice = deviceList.find { it.deviceMac == address }
        if (existingDevice != null) {
            existingDevice.deviceDistance = formatDistance(distance)
        } else {
            val name = device.name ?: "Unknown"
            if (name != "Unknown") {
                val deviceType = getDeviceType(device)
                val uuid = device.uuids?.firstOrNull()?.toString() ?: "Fetching UUIDs..."
                deviceList.add(
                    BluetoothDeviceModel(
                        deviceUUID = uuid,
                        deviceName = name,
                        deviceMac = address,
                        deviceType = deviceType,
                        deviceDistance = formatDistance(distance)
                    )
                )

                liveDeviceList.add(
                    BluetoothDeviceModel(
                        deviceUUID = uuid,
                        deviceName = name,
                        deviceMac = address,
                        deviceType = deviceType,
                        deviceDistance = formatDistance(distance)
                    )
                )
            }
        }
    }

    // Filter and sort the devices based on timestamp logic
    private fun filterAndSortDevices(
        foundDevicesInCycle: MutableSet<String>,
        pairedDevices: Set<BluetoothDevice>,
        callback: (List<BluetoothDeviceModel>) -> Unit
    ) {
        // Two paths lead to publishing. At least 10 seconds since the last find prunes the list
        // and publishes it; otherwise the list is published only while a Const flag is set. When
        // neither holds, nothing is posted.
        val currentTime = System.currentTimeMillis()

        // Example: with lastFoundTime at 0, an event at 12000 ms takes the prune branch, while an
        // event at 4000 ms publishes only if checkItFirstTime or searchAgainButton is true.
        if (currentTime - lastFoundTime >= 10000L) {

            // An empty cycle neither prunes nor resets the timer, so a scan that found nothing
            // leaves the previous list untouched.
            if (foundDevicesInCycle.isNotEmpty()) {
                lastFoundTime = System.currentTimeMillis()
                // Removes entries that were not seen this cycle and are not bonded. For example, a
                // headset found last scan but absent now is dropped, while a bonded phone stays.
                deviceList.removeAll { device ->
                    !foundDevicesInCycle.contains(device.deviceMac) && !pairedDevices.any { it.address == device.deviceMac }
                }
                Log.d("empltyIssue", "filterAndSortDevices: deviceList $deviceList")
            }


            GlobalScope.launch(Dispatchers.Main) {
                // sortedBy returns a new list, so later changes to deviceList do not alter what
                // the status update reads on IO, what was posted or what was passed to callback.
                val updatedDevices = deviceList.sortedBy { it.deviceName }
                // Runs on the main dispatcher. Only the status update that follows switches to IO.
                val savedDevices = savedDevicesDao.getAllDevices()


                // Saved devices are marked online or offline from the sorted snapshot before it is
                // posted or handed to callback.
                updateDeviceStatusInternal(savedDevices, updatedDevices)

                _discoveredDevices.postValue(updatedDevices)

                val matchedDevice = updatedDevices.find { it.deviceMac == macAddress }

                matchedDevice?.let {
                    // The selected device travels as the "device_data" extra, which requires the
                    // model to be passable as an Intent extra.
                    val intent = Intent("com.example.DATA_CHANGED").apply {
                        putExtra("device_data", it)
                    }
                    context.sendBroadcast(intent)
                }

                // callback receives the same sorted snapshot that was posted to discoveredDevices.
                callback(updatedDevices)
            }
        } else if (Const.checkItFirstTime || Const.searchAgainButton) {

            // The timer is reset here as well but no pruning happens, so the next unflagged event
            // waits another 10 seconds.
            if (foundDevicesInCycle.isNotEmpty()) {
                Log.d("####", "filterAndSortDevices:${foundDevicesInCycle.size}")
                lastFoundTime = System.currentTimeMillis()

            }


            // Same publish steps as the prune branch, applied to the unpruned list.
            GlobalScope.launch(Dispatchers.Main) {
                val updatedDevices = deviceList.sortedBy { it.deviceName }
                val savedDevices = savedDevicesDao.getAllDevices()


                updateDeviceStatusInternal(savedDevices, updatedDevices)

                _discoveredDevices.postValue(updatedDevices)

                val matchedDevice = updatedDevices.find { it.deviceMac == macAddress }

                matchedDevice?.let {
                    val intent = Intent("com.example.DATA_CHANGED").apply {
                        putExtra("device_data", it)
                    }
                    context.sendBroadcast(intent)
                }
                callback(updatedDevices)
            }


        }
    }

    // Calculate the distance from the RSSI value
    internal fun calculateDistance(rssi: Short): Double {
        // Log-distance model with -59 dBm at 1 m and exponent 2. For example, -59 gives 10^0 =
        // 1.00 m and -79 gives 10^1 = 10.00 m. A missing RSSI defaults to Short.MIN_VALUE, giving
        // an exponent of about 1635, which overflows a Double to positive infinity.
        return 10.0.pow((-59 - rssi) / (10 * 2.0))
    }


    internal fun formatDistance(distance: Double): String {
        // calculateDistance always returns a positive value, so "Unknown" appears only for
        // negative or NaN input. The format follows the default locale, which may use a comma as
        // the decimal mark.
        return if (distance >= 0) String.format("%.2fm", distance) else "Unknown"
    }

    // Check if Bluetooth is supported and enabled
    fun isBluetoothSupported(): Boolean {
        // Reports only whether an adapter exists, not whether it is switched on.
        return bluetoothAdapter != null
    }

    fun isBluetoothEnabled(): Boolean {
        // False both when the adapter is off and when there is no adapter.
        return bluetoothAdapter?.isEnabled ?: false
    }

    // Stop Bluetooth discovery and clean up
    @SuppressLint("MissingPermission")
    fun stopDiscovery() {
        // Cancels the adapter scan even if it was started by the save or details mode.
        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter.cancelDiscovery()
        }
        discoveryReceiver?.let {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is caught, so calling this twice is harmless.
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        // Cleared even if unregistering failed, so the next call skips the receiver.
        discoveryReceiver = null
    }

    @SuppressLint("MissingPermission")
    fun stopDiscoverySave() {
        // Shares the adapter, so this also ends any scan started by the other modes.
        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter.cancelDiscovery()
        }
        saveDiscoveryReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        saveDiscoveryReceiver = null
    }

    @SuppressLint("MissingPermission")
    fun stopDiscoveryDetails() {
        // The distance loop is cancelled first, so no further distance callbacks arrive after this
        // returns.
        macDistanceJob?.cancel()
        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter.cancelDiscovery()
        }
        detailsDiscoveryReceiver?.let {
            try {
                Log.d("####", "stopDiscoveryDetails: ")
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        detailsDiscoveryReceiver = null
    }

    // Map the Bluetooth device class to the app's device type id
    @SuppressLint("MissingPermission")
    internal fun getDeviceType(device: BluetoothDevice): Int {
        // Maps only the listed device classes to ids 1 to 8; every other class falls through to 9.
        return when (device.bluetoothClass.deviceClass) {
            BluetoothClass.Device.COMPUTER_LAPTOP -> 5

            BluetoothClass.Device.PHONE_SMART -> 6

            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> 4

            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> 2

            BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> 3

            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> 1

            BluetoothClass.Device.WEARABLE_WRIST_WATCH -> 7

            // Both health classes share id 8.
            BluetoothClass.Device.HEALTH_THERMOMETER, BluetoothClass.Device.HEALTH_PULSE_OXIMETER -> 8

            else -> 9
        }
    }

    /**
     * Reports distances for one MAC as strings through callback, always on the main thread: once
     * at once if the device is bonded, then from scan results on a 10-second timer.
     */
    @SuppressLint("MissingPermission")
    fun startDiscoveryForMac(macAddress: String, callback: (String) -> Unit) {

        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter.cancelDiscovery()
        }
        // Tears down the previous details receiver and distance loop, so only one MAC is tracked
        // at a time.
        stopDiscoveryDetails()
        Log.d("###", "startDiscoveryForMac: ")
        detailsDiscoveryReceiver = object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                Log.d("####", "onReceive: ")
                if (BluetoothDevice.ACTION_FOUND == action) {
                    val device =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                    device?.let {
                        // Exact string comparison, so macAddress must use the same letter case as
                        // the platform's address string.
                        if (it.address == macAddress) {
                            val distance = calculateDistance(rssi)
                            // Each matching ACTION_FOUND replaces the loop with one that repeats
                            // the distance from that broadcast every 10 s, until
                            // stopDiscoveryDetails cancels it.
                            macDistanceJob?.cancel()
                            // The distance is captured once, so the loop repeats the same value
                            // until a newer matching broadcast replaces the job. The first report
                            // comes 10 seconds after the match.
                            macDistanceJob = GlobalScope.launch(Dispatchers.Main) {
                                delay(10000)
                                while (true) {
                                    callback(formatDistance(distance))
                                    delay(10000)
                                }

                            }

                        }
                    }
                }
                // Matching ACTION_UUID broadcasts are received, but no action is taken on them.
                if (BluetoothDevice.ACTION_UUID == action) {
                    val device =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        if (it.address == macAddress) {
                        }
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_UUID)

        }
        // Registered before the scan starts, so the first ACTION_FOUND broadcasts are not missed.
        context.registerReceiver(detailsDiscoveryReceiver, filter)
        bluetoothAdapter?.startDiscovery()
        val pairedDevices = bluetoothAdapter?.bondedDevices
        // Bonded devices get an immediate report. getPairedDeviceRssi returns 0, giving 10^(-2.95)
        // ≈ 0.0011 m, which formats as "0.00m".
        pairedDevices?.find { it.address == macAddress }?.let {
            val rssi = getPairedDeviceRssi(it)
            callback(formatDistance(calculateDistance(rssi)))
        }
    }


    /**
     * Returns once the scan has started. callback fires later, when ACTION_DISCOVERY_FINISHED
     * arrives.
     */
    @SuppressLint("MissingPermission")
    suspend fun startDiscoverySave(callback: (List<BluetoothDeviceModel>) -> Unit) {
        // Only the setup runs on IO; onReceive still runs on the main thread because no handler is
        // given.
        withContext(Dispatchers.IO) {
            // If a scan is already running, it is cancelled and this one starts in its place.
            if (bluetoothAdapter?.isDiscovering == true) {
                bluetoothAdapter.cancelDiscovery()
            }
            val foundDevicesInCycle = mutableSetOf<String>()
            // A fresh list for each call. Unlike startDiscovery, bonded devices are not pre-added
            // and deviceList is not touched.
            val currentDeviceList = mutableListOf<BluetoothDeviceModel>()

            saveDiscoveryReceiver = object : BroadcastReceiver() {
                @SuppressLint("MissingPermission")
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    if (BluetoothDevice.ACTION_FOUND == action) {
                        val device =
                            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        val rssi =
                            intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)

                        device?.let {
                            val address = it.address
                            val distance = calculateDistance(rssi)
                            // This set is filled but never read in this mode.
                            foundDevicesInCycle.add(address)

                            // Check if the device exists in the list, update if necessary
                            val existingDevice =
                                currentDeviceList.find { device -> device.deviceMac == address }
                            if (existingDevice != null) {
                                existingDevice.deviceDistance = formatDistance(distance)
                            } else {
                                val name = it.name ?: "Unknown"
                                if (name != "Unknown") {
                                    val deviceType = getDeviceType(it)
                                    val uuid =
                                        it.uuids?.firstOrNull()?.toString() ?: "Fetching UUIDs..."
                                    currentDeviceList.add(
                                        BluetoothDeviceModel(
                                            deviceUUID = uuid,
                                            deviceName = name,
                                            deviceMac = address,
                                            deviceType = deviceType,
                                            deviceDistance = formatDistance(distance)
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // When discovery finishes, send the list of discovered devices
                    if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                        // The receiver unregisters itself, but saveDiscoveryReceiver still references
                        // it. A later stopDiscoverySave hits the caught IllegalArgumentException.
                        context.unregisterReceiver(this)
                        // Cancelling here is harmless even after the scan has finished on its own.
                        bluetoothAdapter?.cancelDiscovery()
                        // callback gets the receiver's own mutable list, not a copy.
                        callback(currentDeviceList)  // Send all the found devices
                    }
                }
            }

            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            }
            // Each call replaces saveDiscoveryReceiver without unregistering the previous one.
            context.registerReceiver(saveDiscoveryReceiver, filter)
            bluetoothAdapter?.startDiscovery()
        }
    }

    // Function to update the status of all devices
    private suspend fun updateDeviceStatusInternal(
        savedDevices: List<BluetoothDeviceModel>,
        liveDeviceList: List<BluetoothDeviceModel>,
    ) {
        withContext(Dispatchers.IO) {
            // Timestamp in whole seconds, stored as a string.
            val currentTimestamp = System.currentTimeMillis() / 1000

            // A MAC set used to tell "absent from the scan" apart from "present with an Unknown
            // distance".
            val liveDeviceMacs = liveDeviceList.map { it.deviceMac }.toSet()

            Log.d("####Save", "liveDeviceList: ${liveDeviceList}")
            Log.d("####Save", "updateDeviceStatusInternal: ${savedDevices}")

            savedDevices.forEach { savedDevice ->
                val liveDevice = liveDeviceList.find { it.deviceMac == savedDevice.deviceMac }
                // Three outcomes: present with a real distance means online with a new distance
                // and timestamp; absent means offline at "0.00m"; present with "Unknown" leaves
                // the record unchanged.
                if (liveDevice != null && liveDevice.deviceDistance != "Unknown") {
                    Log.d(
                        "####Save",
                        "updateDeviceStatusInternal: ${liveDevice.deviceDistance != "Unknown"}"
                    )
                    // Online updates pass the timestamp, while offline updates below omit it.
                    savedDevicesDao.updateOfflineStatus(
                        savedDevice.deviceMac,
                        false,
                        currentTimestamp.toString()
                    )
                    Log.d(
                        "#####",
                        "updateDeviceStatusInternal:data ${savedDevice.deviceMac} ${liveDevice.deviceDistance}"
                    )
                    savedDevicesDao.updateDeviceDistance(
                        savedDevice.deviceMac,
                        liveDevice.deviceDistance,
                        currentTimestamp.toString()
                    )
                } else if (!liveDeviceMacs.contains(savedDevice.deviceMac)) {
                    // Offline devices get distance "0.00m", the same text used for bonded devices.
                    savedDevicesDao.updateOfflineStatus(savedDevice.deviceMac, true)

                    savedDevicesDao.updateDeviceDistance(
                        savedDevice.deviceMac,
                        "0.00m"
                    )

                }


                Log.d("DeviceUpdate", "Processing saved device: ${savedDevice.deviceMac}")
                Log.d(
                    "DeviceUpdate",
                    "Matched live device: ${liveDevice?.deviceMac ?: "Not Found"}"
                )
                // This log labels a device Online whenever it is found, even if its distance was
                // "Unknown" and nothing was written.
                Log.d(
                    "DeviceUpdate",
                    "Updating status: ${if (liveDevice != null) "Online" else "Offline"} for device ${savedDevice.deviceMac}"
                )
            }
        }
    }

    /**
     * Only stores the MAC. The broadcast is sent on the next publish in filterAndSortDevices.
     */
    fun itemClicked(macAddress: String) {
        this.macAddress = macAddress
    }

    @SuppressLint("MissingPermission")
    private fun getPairedDeviceRssi(device: BluetoothDevice): Short {
        // Always 0, so every bonded device's immediate report in startDiscoveryForMac is "0.00m".
        return 0
    }

    /**
     * Clears the startDiscovery guard whatever isDarkMode is, so the next startDiscovery call is
     * allowed to run.
     */
    fun bindData(isDarkMode: Boolean) {
        if (isDarkMode) {
            isDiscoveryRunning = false
        } else isDiscoveryRunning = false
    }
}
