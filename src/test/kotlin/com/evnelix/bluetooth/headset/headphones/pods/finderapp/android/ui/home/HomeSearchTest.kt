/*
 * Drives HomeScreen under Robolectric through its search flow: the permission request at start,
 * the find-device sheet, and the screen's response when Bluetooth goes on or off. home() sets
 * permissions and the shadow adapter before setup, and records each controller so close() can
 * destroy every started screen. The main looper is paused, so time moves only when idle() or
 * waitFor() runs it. sheet always reads the newest dialog, so a test keeps its own reference when
 * it needs an older one.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.Manifest.permission.*
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.*
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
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
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The home screen's search — permissions, the find-device sheet, Bluetooth on/off. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {
    /**
     * Granted by home() and expected together as the one request at start; the four entries match
     * the IntArray(4) answers sent back in the first test.
     */
    private val perms = arrayOf(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, VIBRATE)
    private val app get() = RuntimeEnvironment.getApplication()
    private val bt get() = BluetoothAdapter.getDefaultAdapter()
    private val started = mutableListOf<ActivityController<HomeScreen>>()
    private val sheet get() = ShadowDialog.getLatestDialog()

    @Before fun unpaid() = BillingStandIn.reset()
    @After fun close() = started.forEach { it.pause().stop().destroy() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Permissions and the adapter state are set before setup(), which takes the screen through
     * create and resume; the 500 ms idle then runs its first delayed work.
     */
    private fun home(granted: Boolean = true, btOn: Boolean = true): HomeScreen {
        if (granted) shadowOf(app).grantPermissions(*perms)
        shadowOf(bt).setEnabled(btOn)
        val c = Robolectric.buildActivity(HomeScreen::class.java, Intent(app, HomeScreen::class.java)).setup()
        started += c
        idle(500)
        return c.get()
    }
    /**
     * Tries cond up to 500 times, running due main-thread tasks and sleeping 10 ms between tries,
     * so it allows about five seconds of real time before failing with what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(500) { if (cond()) return; idle(); Thread.sleep(10) }
        fail(what)
    }
    /**
     * Sends only the broadcast; callers first set the shadow adapter to match, since the broadcast
     * does not change it.
     */
    private fun state(s: Int) = app.sendBroadcast(Intent(ACTION_STATE_CHANGED).putExtra(EXTRA_STATE, s))

    @Test
    fun permissionsAskedAtStart_denyExplains_grantOpensFindSheet() {
        val a = home(granted = false)
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(perms.toSet(), asked.requestedPermissions.toSet())
        assertNull(sheet)

        // Answers the request as the system dialog would, with one denial per permission; the
        // screen must then explain why and not open the sheet.
        a.onRequestPermissionsResult(asked.requestCode, perms, IntArray(4) { PackageManager.PERMISSION_DENIED })
        idle()
        val bar = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertTrue(bar.text.contains("permission"))
        assertNull(sheet)

        shadowOf(app).grantPermissions(*perms)
        a.onRequestPermissionsResult(asked.requestCode, perms, IntArray(4) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertTrue(sheet.isShowing)
    }

    @Test
    fun firstFindSheet_searchesUncancellable_closesAfter20s_laterOneLeadsToHowItWorks() {
        val a = home()
        val first = sheet
        assertFalse(shadowOf(first).isCancelable)
        assertEquals(View.GONE, first.findViewById<View>(R.id.closeIV).visibility)
        assertEquals(a.getString(R.string.searching), first.findViewById<TextView>(R.id.disableBluetoothTv).text.toString())
        idle(1000)
        waitFor("discovery") { bt.isDiscovering }
        // The looper clock now stands 20.4 s after setup (500 + 1000 + 18 900 ms) and the sheet
        // must still show; 200 ms later it must be gone.
        idle(18_900)
        assertTrue(first.isShowing)
        idle(200)
        assertFalse(first.isShowing)
        val pulse = first.findViewById<View>(R.id.iv1)
        val shown = pulse.visibility
        idle(500)
        assertEquals(shown, pulse.visibility) // the pulse ended with the sheet

        // A sheet opened by search again is cancelable and shows its close icon, unlike the first
        // one.
        a.binding.btnSearchAgain.performClick()
        idle()
        val again = sheet
        assertTrue(again.isShowing && shadowOf(again).isCancelable)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.closeIV).visibility)
        again.findViewById<View>(R.id.howItWorksBtn).performClick()
        idle()
        assertFalse(again.isShowing)
        assertTrue(sheet.isShowing)
        assertNotNull(sheet.findViewById<View>(R.id.imageIV1))
    }

    @Test
    fun bluetoothOff_sheetAsksToEnable_yesStartsDiscoveryAndClosesSheet() {
        val a = home(btOn = false)
        // With Bluetooth off, the screen must ask the system to enable it through a
        // start-for-result intent, and still show the sheet.
        val ask = shadowOf(a).nextStartedActivityForResult
        assertEquals(ACTION_REQUEST_ENABLE, ask.intent.action)
        assertTrue(sheet.isShowing)

        // Enabled on the shadow adapter first, because delivering RESULT_OK alone does not switch
        // it on.
        shadowOf(bt).setEnabled(true)
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null)
        idle(200)
        assertFalse(sheet.isShowing)
        waitFor("discovery") { bt.isDiscovering }

        // The resume's polling loop was already running; after Bluetooth goes off, nothing polls
        shadowOf(bt).setEnabled(false)
        state(STATE_OFF)
        idle()
        // Counts loadPairedDevices lines under the #####CHeck tag, each taken as one pass of the
        // polling loop; the message must match exactly, trailing space included.
        val polls = { ShadowLog.getLogsForTag("#####CHeck").count { it.msg.matches(Regex("loadPairedDevices: (true|false) ")) } }
        val before = polls()
        // Runs due main-thread tasks every 100 ms over about 3.5 s of real time; the count must
        // not grow.
        repeat(35) { Thread.sleep(100); idle() }
        assertEquals(before, polls())
    }

    @Test
    fun withoutBluetoothOrPermissionsTheSheetStillCloses() {
        BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, Purchase(
            listOf("bluetooth_finder_premium_weekly"), "token-15", Purchase.PurchaseState.PURCHASED, true))
        idle() // purchased: "Can't find your device?" opens the find sheet
        PreferenceUtils.setBooleanPreference(app, "is_search_dialog_opened_first_time", false)
        // A static shadow setting, so the finally block restores it for the tests that follow.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        try {
            val c = Robolectric.buildActivity(HomeScreen::class.java, Intent(app, HomeScreen::class.java)).setup()
            started += c
            // The sheet must open from this tap and close from its close icon with neither
            // permissions nor a Bluetooth adapter.
            c.get().binding.cantFindDeviceTv.performClick()
            val open = sheet
            open.findViewById<View>(R.id.closeIV).performClick()
            idle()
            assertFalse(open.isShowing)
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true)
            BillingStandIn.reset()
        }
    }

    @Test
    fun bluetoothOffAndOnBroadcastsUpdateScreen_sheetClosesOnceDevicesListed() {
        PreferenceUtils.setBooleanPreference(app, "is_search_dialog_opened_first_time", false)
        val a = home()
        val buds = ShadowBluetoothDevice.newInstance("00:11:22:33:50:01")
        shadowOf(buds).setName("Buds")
        // The class is read back through BluetoothClass's creator from a parcel holding one int,
        // rewound to position 0 before reading.
        shadowOf(buds).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(
            Parcel.obtain().apply { writeInt(1048); setDataPosition(0) }))
        val found = Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
            .putExtra(BluetoothDevice.EXTRA_RSSI, (-60).toShort())
        val listed = { waitFor("discovery") { bt.isDiscovering }; app.sendBroadcast(found)
            waitFor("list") { a.binding.deviceCL.visibility == View.VISIBLE } }
        listed()
        sheet.findViewById<View>(R.id.closeIV).performClick()

        shadowOf(bt).setEnabled(false)
        state(STATE_OFF)
        idle()
        assertEquals(View.VISIBLE, a.binding.noDeviceCL.visibility)
        assertEquals(View.GONE, a.binding.deviceCL.visibility)
        assertFalse(bt.isDiscovering)

        shadowOf(bt).setEnabled(true)
        state(STATE_ON)
        idle(400)
        val again = sheet
        assertTrue(again.isShowing)
        listed()
        // The sheet's own search restarts discovery, which reports the device again.
        waitFor("sheet closed") { app.sendBroadcast(found); idle(100); !again.isShowing }
    }
}
