/*
 * Drives BluetoothRepository with Robolectric's shadow adapter and devices. Each test posts
 * ACTION_FOUND and ACTION_DISCOVERY_FINISHED broadcasts, idles the main looper so the repository's
 * receiver runs, and checks the lists, distances and database rows that result. Distances follow
 * from RSSI as 10^((-59 - rssi) / 20) metres, printed with two decimals, and bonded devices are
 * listed at 0.00m. Work that passes through Room and IO threads is awaited with waitUntil, and
 * shared static state is reset around each test.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.Const
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BluetoothRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val dao get() = BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao()

    @Before
    fun setUp() {
        // The database is a process-wide singleton; each test starts on its own (empty) file.
        BluetoothDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Every test starts with Bluetooth on. The state test turns it off and back on itself.
        shadowOf(adapter).setEnabled(true)
        Const.checkItFirstTime = false
        Const.searchAgainButton = false
    }

    @After
    fun tearDown() {
        Const.checkItFirstTime = false // the home screen's flag, shared by later tests
    }

    private fun device(mac: String, name: String?, cls: Int): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(mac).also {
            shadowOf(it).setName(name)
            shadowOf(it).setBluetoothClass(BluetoothClass(cls))
        }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        // Idling runs the receivers the broadcast reached before send returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The RSSI is sent as a short, the type ACTION_FOUND carries it in.
     */
    private fun found(d: BluetoothDevice, rssi: Int) = send(
        Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d)
            .putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort())
    )

    private fun finished() = send(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))

    /** Work goes through Room's and the IO threads: idle the main looper until [ok] holds. */
    private fun waitUntil(ok: () -> Boolean) {
        // Up to 500 rounds of idle, check and a 10 ms sleep, about 5 s, before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ok()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun List<BluetoothDeviceModel>.show() = map { "${it.deviceName} ${it.deviceType} ${it.deviceDistance}" }

    @Test
    fun discoveryListsBondedAndFoundDevicesAndUpdatesSavedOnes() {
        // Seconds since the epoch, the unit the saved updateAt is compared in below.
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // A saved device marked offline at 9.00m, which the scan will find again.
            dao.insertDevice(BluetoothDeviceModel("u1", "Alpha Buds", "00:00:00:00:00:02", 4, "9.00m", true, "1", "1"))
            // A saved device the scan will not see. Its updateAt of "5" must survive.
            dao.insertDevice(BluetoothDeviceModel("u3", "Gone", "00:00:00:00:00:03", 9, "2.00m", false, "1", "5"))
        }
        // Class 1056 is car audio, which the repository maps to type 1.
        shadowOf(adapter).setBondedDevices(setOf(device("00:00:00:00:00:01", "Zeta Car", 1056)))
        Const.checkItFirstTime = true // as the home screen sets it on start
        val repo = BluetoothRepository(app)
        repo.itemClicked("00:00:00:00:00:02")
        var list: List<BluetoothDeviceModel>? = null
        runBlocking { repo.startDiscovery { list = it } }
        assertTrue(adapter.isDiscovering)

        // -69 dBm gives 10^((-59 + 69) / 20) = 10^0.5 ≈ 3.16 m.
        found(device("00:00:00:00:00:02", "Alpha Buds", 1028), -69)
        found(device("00:00:00:00:00:04", null, 1028), -50) // nameless: not listed
        finished()
        // Waits for both the two-entry list and the offline mark on the unseen saved row, since
        // they arrive separately.
        waitUntil { list?.size == 2 && runBlocking { dao.getDeviceByMac("00:00:00:00:00:03")!!.isOffline } }

        // Sorted by name: first Alpha, class 1028, a headset, so type 4, at 3.16m. Then the bonded
        // Zeta Car at 0.00m. The nameless device is absent.
        assertEquals(listOf("Alpha Buds 4 3.16m", "Zeta Car 1 0.00m"), list!!.show())
        // discoveredDevices holds the same list that was passed to the callback.
        assertEquals(list!!.show(), repo.discoveredDevices.value!!.show())
        // The refreshed saved device is announced in a broadcast whose device_data extra carries
        // the model.
        val changed = shadowOf(app).broadcastIntents.last { it.action == "com.example.DATA_CHANGED" }
        val sent = changed.getSerializableExtra("device_data") as BluetoothDeviceModel
        assertEquals("00:00:00:00:00:02" to "3.16m", sent.deviceMac to sent.deviceDistance)

        val seen = runBlocking { dao.getDeviceByMac("00:00:00:00:00:02")!! }
        // Found again, the saved device is back online with the new distance and an updateAt no
        // earlier than the test start.
        assertFalse(seen.isOffline)
        assertEquals("3.16m", seen.deviceDistance)
        assertTrue(seen.updateAt.toLong() >= now)
        val gone = runBlocking { dao.getDeviceByMac("00:00:00:00:00:03")!! }
        // Not found, it is marked offline with its distance reset to 0.00m and its updateAt left
        // as it was.
        assertEquals("0.00m", gone.deviceDistance)
        assertEquals("5", gone.updateAt)
    }

    @Test
    fun distanceFromRssiAndTypeFromDeviceClass() {
        val repo = BluetoothRepository(app)
        var list: List<BluetoothDeviceModel>? = null
        // The saved-devices scan publishes only when discovery finishes, so list stays null until
        // then.
        runBlocking { repo.startDiscoverySave { list = it } }
        // class -> type id: laptop, smartphone, headset, headphones, loudspeaker, car audio,
        // wrist watch, two health classes, and anything else (uncategorised audio, a computer)
        val classes = listOf(268, 524, 1028, 1048, 1052, 1056, 1796, 2312, 2324, 1024, 256)
        // rssi -> distance: -59 dBm is 1 m, every 20 dB more is ten times further
        val rssi = listOf(-59, -79, -99, -39, 0, -69, -60, -59, -59, -59, -59)
        // Device i gets the two-digit MAC suffix i, the name Di, the i-th class and the i-th RSSI.
        classes.forEachIndexed { i, cls -> found(device("00:00:00:00:01:%02d".format(i), "D$i", cls), rssi[i]) }
        assertNull(list)
        finished()
        // The checked order is D0 to D10, not plain string order, which would put D10 after D1. 0
        // dBm gives 10^-2.95 ≈ 0.001 m, printed 0.00m. -60 dBm gives 10^0.05 ≈ 1.12 m.
        assertEquals(
            listOf("D0 5 1.00m", "D1 6 10.00m", "D2 4 100.00m", "D3 2 0.10m", "D4 3 0.00m", "D5 1 3.16m",
                "D6 7 1.12m", "D7 8 1.00m", "D8 8 1.00m", "D9 9 1.00m", "D10 9 1.00m"),
            list!!.show()
        )
    }

    @Test
    fun listKeepsNameOrderAndDropsDevicesNotSeenAfterTenSeconds() {
        // Class 524 is a smartphone, type 6.
        shadowOf(adapter).setBondedDevices(setOf(device("00:00:00:00:00:01", "Bonded", 524)))
        Const.checkItFirstTime = true
        val repo = BluetoothRepository(app)
        var list = emptyList<BluetoothDeviceModel>()
        // Counts callback runs across all scans, so each step can wait for exactly one more.
        var calls = 0
        // With the flag on every broadcast publishes; each publish is awaited so none overtakes another
        fun scan(vararg seen: Pair<BluetoothDevice, Int>): List<String> {
            runBlocking { repo.startDiscovery { list = it; calls++ } }
            // Takes the count before each broadcast, then waits until the callback has run again.
            for ((d, rssi) in seen) calls.let { n -> found(d, rssi); waitUntil { calls > n } }
            calls.let { n -> finished(); waitUntil { calls > n } }
            return list.show()
        }
        val bravo = device("00:00:00:00:00:0B", "Bravo", 1048)
        val alpha = device("00:00:00:00:00:0A", "Alpha", 1048)
        val renamed = device("00:00:00:00:00:0B", "Renamed", 1056) // known MAC: only the distance changes
        // Renamed shares Bravo's MAC, so Bravo keeps its name and type 2 but takes the -39 dBm
        // distance, 0.10m. Alpha at -79 dBm is 10.00m.
        assertEquals(listOf("Alpha 2 10.00m", "Bonded 6 0.00m", "Bravo 2 0.10m"), scan(bravo to -59, alpha to -79, renamed to -39))
        // A new scan within 10 s of the last refresh prunes nothing
        assertEquals(listOf("Alpha 2 10.00m", "Bonded 6 0.00m", "Bravo 2 1.00m"), scan(bravo to -59))
        // 10 s later, a device this scan did not see drops out; bonded ones stay. The window is
        // measured on the wall clock (System.currentTimeMillis), which Robolectric leaves real here.
        Thread.sleep(10_000)
        assertEquals(listOf("Bonded 6 0.00m", "Bravo 2 1.00m"), scan(bravo to -59))
    }

    @Test
    fun discoveryForMacReportsTheDeviceDistanceUntilStopped() {
        shadowOf(adapter).setBondedDevices(setOf(device("00:00:00:00:00:01", "Buds", 1028)))
        val repo = BluetoothRepository(app)
        val reports = mutableListOf<String>()
        // The callback receives distance strings for this MAC only.
        repo.startDiscoveryForMac("00:00:00:00:00:01") { reports += it }
        assertEquals(listOf("0.00m"), reports) // bonded: reported at once
        assertTrue(adapter.isDiscovering)

        found(device("00:00:00:00:00:09", "Other", 1028), -59)
        // -79 dBm is 10.00m. Other MACs, like the one just sent, produce no report.
        found(device("00:00:00:00:00:01", "Buds", 1028), -79)
        found(device("00:00:00:00:00:01", "Buds", 1028), -79) // found again: still one report loop
        // Twenty seconds of looper time yield exactly two more reports of the latest distance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(listOf("0.00m", "10.00m", "10.00m"), reports)

        // Stops the scan and the repeating report together.
        repo.stopDiscoveryDetails()
        assertFalse(adapter.isDiscovering)
        // -59 dBm would report 1.00m if the receiver or the report still ran.
        found(device("00:00:00:00:00:01", "Buds", 1028), -59)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(reports.contains("1.00m"))
        assertEquals(3, reports.size) // the report loop stopped with the scan
    }

    @Test
    fun stopsAndGuardsAndBluetoothState() {
        val repo = BluetoothRepository(app)
        assertTrue(repo.isBluetoothSupported() && repo.isBluetoothEnabled())
        shadowOf(adapter).setEnabled(false)
        assertFalse(repo.isBluetoothEnabled())
        // A repository built while support is off reports neither support nor an enabled adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val none = BluetoothRepository(app)
        assertFalse(none.isBluetoothSupported() || none.isBluetoothEnabled())
        // Support is a static shadow setting, so it is restored for later tests too.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true)
        shadowOf(adapter).setEnabled(true)

        // A second start while a scan runs is ignored
        var first: List<BluetoothDeviceModel>? = null
        var second: List<BluetoothDeviceModel>? = null
        var answers = 0
        Const.checkItFirstTime = true // the found device and the finish each answer
        runBlocking { repo.startDiscovery { first = it; answers++ } }
        runBlocking { repo.startDiscovery { second = it } }
        found(device("00:00:00:00:00:0A", "Alpha", 1048), -59)
        finished()
        // Both answers, one for the found device and one for the finish, go to the first callback.
        // The second start's callback never runs.
        waitUntil { answers == 2 }
        assertNull(second)
        // stopDiscovery ends the scan and drops its receiver
        first = null
        runBlocking { repo.startDiscovery { first = it } }
        repo.stopDiscovery()
        assertFalse(adapter.isDiscovering)
        found(device("00:00:00:00:00:0A", "Alpha", 1048), -59)
        finished()
        // The sleep and idle give any background or posted work a chance to call back before the
        // null check.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(first)

        // The saved-devices scan: a start during discovery cancels it and scans in its place;
        // stopDiscoverySave drops the receiver so a later finish reports nothing
        var saved: List<BluetoothDeviceModel>? = null
        adapter.startDiscovery()
        runBlocking { repo.startDiscoverySave { saved = it } }
        assertTrue(adapter.isDiscovering)
        found(device("00:00:00:00:00:0A", "Alpha", 1048), -59)
        finished()
        // -59 dBm is 1.00m, and headphones class 1048 gives type 2.
        assertEquals(listOf("Alpha 2 1.00m"), saved!!.show())
        saved = null
        runBlocking { repo.startDiscoverySave { saved = it } }
        assertTrue(adapter.isDiscovering)
        repo.stopDiscoverySave()
        assertFalse(adapter.isDiscovering)
        found(device("00:00:00:00:00:0A", "Alpha", 1048), -59)
        finished()
        assertNull(saved)
    }
}
