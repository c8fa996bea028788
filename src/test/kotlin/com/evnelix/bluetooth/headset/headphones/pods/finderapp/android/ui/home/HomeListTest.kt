/*
 * Drives the home screen's nearby-device list by faking discovery. scan waits until the adapter is
 * discovering, broadcasts one ACTION_FOUND per device with its RSSI, then DISCOVERY_FINISHED.
 * Found and bonded devices become rows in otherDeviceList, and each row's saved state comes from
 * the Room DAO, so tests poll with waitFor. The purchase flag, stored at start from
 * BillingStandIn, decides whether row taps open details or the sales page. swipe synthesises a
 * touch gesture on the list, and the first filled list triggers a one-time walkthrough that adds
 * and later removes a view on the window's decor.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.Manifest.permission.*
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device.DeviceDetailsActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

/** The list of nearby devices on the home screen, its purchase gate, save toggle and swipe. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val bt get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Uses the same database singleton the screen uses, so rows inserted here are what the list
     * sees.
     */
    private val dao get() = BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao()
    /**
     * Every home built is kept here so close can destroy it after the test.
     */
    private val started = mutableListOf<ActivityController<HomeScreen>>()

    @Before fun unpaid() = BillingStandIn.reset()
    @After fun close() = started.forEach { it.pause().stop().destroy() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun home(): HomeScreen {
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, VIBRATE)
        shadowOf(bt).setEnabled(true)
        val c = Robolectric.buildActivity(HomeScreen::class.java, Intent(app, HomeScreen::class.java)).setup()
        started += c
        idle(500)
        return c.get()
    }
    private fun waitFor(what: String, cond: () -> Boolean) {
        // Checks before idling, so an already-true condition returns at once; about five seconds
        // in all before failing with the given label.
        repeat(500) { if (cond()) return; idle(); Thread.sleep(10) }
        fail(what)
    }
    private fun device(mac: String, name: String, deviceClass: Int): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(mac).also {
            shadowOf(it).setName(name)
            // BluetoothClass has no public constructor, so the class integer is written into a
            // Parcel, rewound and read back through CREATOR.
            val p = Parcel.obtain().apply { writeInt(deviceClass); setDataPosition(0) }
            shadowOf(it).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(p))
        }
    /** What the radio reports once discovery runs: each device found with its RSSI, then the end. */
    private fun scan(vararg found: Pair<BluetoothDevice, Int>) {
        // Waits until home has started discovery, so the broadcasts arrive during a scan.
        waitFor("discovery") { bt.isDiscovering }
        for ((d, rssi) in found) app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort()))
        // Ending discovery is what makes the screen publish the scan's results.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
    }
    /**
     * Rows by child position, which follows the list's order rather than the order devices were
     * found.
     */
    private fun row(a: HomeScreen, i: Int) = a.binding.otherDeviceList.getChildAt(i)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun swipe(a: HomeScreen, row: View, dx: Float) {
        val rv = a.binding.otherDeviceList
        // The gesture starts at the row's centre, with every event time based on a single start
        // time.
        val x = row.left + row.width / 2f; val y = row.top + row.height / 2f; val t = SystemClock.uptimeMillis()
        // Down, two moves and up, 20 ms apart, each move shifting by half of dx: with dx -150 the
        // x positions are x, x-75, x-150 and x-150.
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 1, MotionEvent.ACTION_MOVE to 2, MotionEvent.ACTION_UP to 2)
            .forEach { (act, i) -> rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, act, x + dx * i / 2, y, 0)) }
    }

    @Test
    fun emptyScanShowsEmptyPanel_foundDevicesShowAsRows_unpaidTapsOpenSalesPage() {
        // Stored before home opens, so Speaker's row shows Saved once it is found.
        runBlocking { dao.insertDevice(BluetoothDeviceModel("u-61", "Speaker", "00:11:22:33:61:01", 3, "1.00m")) }
        val a = home()
        // An empty scan shows the empty panel and a zero count.
        scan()
        waitFor("empty") { a.binding.numberOfDeviceFound.text.toString() == "0 nearby devices found" }
        assertEquals(View.VISIBLE, a.binding.noDeviceCL.visibility)
        assertEquals(View.GONE, a.binding.deviceCL.visibility)

        scan(device("00:11:22:33:61:01", "Speaker", 1052) to -79, device("00:11:22:33:61:02", "Buds", 1048) to -69)
        waitFor("rows") { a.binding.otherDeviceList.childCount == 2 }
        // Row 1 is Speaker, whose saved state arrives from the database after the row is shown.
        waitFor("saved state") { text(row(a, 1), R.id.tvSave) == "Saved" }
        assertEquals("2 nearby devices found", a.binding.numberOfDeviceFound.text.toString())
        assertEquals(View.VISIBLE, a.binding.deviceCL.visibility)
        val buds = row(a, 0)
        // RSSI -69 shows as 3.16m and -79 as 10.00m; Buds is nearer, so it is listed first
        // although it was found second.
        assertEquals(listOf("Buds", "3.16m away", "Save"), listOf(R.id.deviceTV, R.id.distance, R.id.tvSave).map { text(buds, it) })
        assertEquals(listOf("Speaker", "10.00m away"), listOf(R.id.deviceTV, R.id.distance).map { text(row(a, 1), it) })
        // The type icon follows the device class: headphones and speaker differ.
        val icons = (0..1).map { shadowOf(row(a, it).findViewById<ImageView>(R.id.deviceIV).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.headphone_icn, R.drawable.spekar_icn), icons)

        // Unpaid: details and saving both lead to the sales page, and nothing is stored.
        for (id in listOf(R.id.mainLL, R.id.saveBtn)) {
            // Each tap must start SalesActivity in its settings mode instead of opening details or
            // saving.
            buds.findViewById<View>(id).performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals(SalesActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("ForSettingScreen", false))
        }
        // The unpaid save tap stored nothing for Buds.
        assertNull(runBlocking { dao.getDeviceByMac("00:11:22:33:61:02") })
    }

    @Test
    fun purchased_tapOpensDetails_swipeShowsSavePanel_saveStoresAndRemoves() {
        BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, Purchase(
            listOf("bluetooth_finder_premium_weekly"), "token-62", Purchase.PurchaseState.PURCHASED, true))
        // The purchase's product id matches the one the start checks, so the app is stored as
        // paid.
        idle() // MainApp's billing query answers and stores the purchase
        val mac = "00:11:22:33:62:01"
        // The car kit is only bonded; the empty scan below still yields its row.
        shadowOf(bt).setBondedDevices(setOf(device(mac, "Car Kit", 1056)))
        val a = home()
        scan()
        waitFor("row") { a.binding.otherDeviceList.childCount == 1 }
        val car = row(a, 0)
        // A bonded device that was never found shows 0.00m.
        assertEquals("0.00m away", text(car, R.id.distance))

        car.findViewById<View>(R.id.mainLL).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DeviceDetailsActivity::class.java.name, next.component!!.className)
        // The details intent carries the tapped row's model, serialised, under the device extra.
        assertEquals(mac, (next.getSerializableExtra("device") as BluetoothDeviceModel).deviceMac)

        val panel = car.findViewById<View>(R.id.savedLL)
        // A leftward swipe reveals the save panel; the rightward swipe below hides it again.
        swipe(a, car, -150f)
        assertEquals(View.VISIBLE, panel.visibility)
        // Paid, saving stores the row, and a second tap removes it.
        car.findViewById<View>(R.id.saveBtn).performClick()
        waitFor("stored") { runBlocking { dao.getDeviceByMac(mac) } != null && text(car, R.id.tvSave) == "Saved" }
        car.findViewById<View>(R.id.saveBtn).performClick()
        waitFor("removed") { runBlocking { dao.getDeviceByMac(mac) } == null && text(car, R.id.tvSave) == "Save" }
        swipe(a, car, 150f)
        assertEquals(View.GONE, panel.visibility)
        // None of the save taps or swipes started an activity; the details intent was already
        // popped above.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun firstListRunsTheSpotlightWalkthroughOnce() {
        // A var, because the test later replaces it with a second home.
        var a = home()
        scan(device("00:11:22:33:63:01", "Watch", 1796) to -59)
        waitFor("row") { a.binding.otherDeviceList.childCount == 1 }
        val decor = a.window.decorView as ViewGroup
        val views = decor.childCount
        // By 3100 ms the walkthrough has added one view to the decor; 6000 ms later it is gone and
        // is_show_help_screen is set.
        idle(3100)
        assertEquals(views + 1, decor.childCount)
        assertNotNull(decor.findViewById<View>(R.id.messageTv))
        idle(6000)
        assertEquals(views, decor.childCount)
        assertTrue(PreferenceUtils.getBooleanPreference(a, "is_show_help_screen", false))

        // The first home is destroyed before the second is built, so only one screen is scanning.
        started.removeAt(0).pause().stop().destroy()
        a = home()
        scan(device("00:11:22:33:63:02", "Phone", 524) to -59)
        waitFor("row again") { a.binding.otherDeviceList.childCount >= 1 }
        val again = (a.window.decorView as ViewGroup).childCount
        // With the flag already set, this time no view is added.
        idle(3100)
        assertEquals(again, (a.window.decorView as ViewGroup).childCount)
    }
}
