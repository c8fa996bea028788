/*
 * Checks the saved-devices screen and its SavedAdapter under Robolectric against the app's real
 * device database. The tests cover listing, the periodic reload, the permission gate, the
 * swipe-open save panel, the sales-page redirect when unpaid and the offline-time text. start()
 * inserts rows and may grant permissions before setup. waitUntil alternates real sleeps with
 * looper time, so database work off the main thread and delayed main-thread tasks both make
 * progress. Purchase state is read from the is_purchased preference, which the purchase tests set
 * after start().
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.save

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.SavedAdapter
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device.DeviceDetailsActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SaveListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao()
    /**
     * A saved, online row; tests vary it through copy, changing only deviceUUID, deviceName,
     * deviceMac, isOffline and updateAt.
     */
    private val buds = BluetoothDeviceModel("u1", "Buds", "AA:AA", 4, "2.0 m", false, "100", "100")

    @Before
    fun cleanStart() {
        shadowOf(Looper.getMainLooper()).idle() // MainApp's billing answer lands before a test sets is_purchased
        thread { BluetoothDeviceDatabase.getDatabase(app).clearAllTables() }.join()
    }

    private fun start(vararg rows: BluetoothDeviceModel, permitted: Boolean = true): SaveListAcvity {
        runBlocking { rows.forEach { dao.insertDevice(it) } }
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.VIBRATE)
        return Robolectric.buildActivity(SaveListAcvity::class.java).setup().get()
    }

    /**
     * Fails after 8 s of real time; each pass sleeps 20 ms and advances the looper clock 20 ms, so
     * delayed tasks such as the 5 s reload come due as the wait goes on.
     */
    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Unchecked cast: the row must already be laid out, so callers first wait for the list to show
     * it.
     */
    private fun row(a: SaveListAcvity, i: Int) =
        a.findViewById<RecyclerView>(R.id.saveListRv).findViewHolderForAdapterPosition(i) as SavedAdapter.Holder

    /**
     * Sends a down, five moves and an up at the row's centre, 10 ms apart. Move i sits at x +
     * dx·i/5, so dx = -300 ends 300 px to the left, and the up stays there because minOf caps i at
     * 5.
     */
    private fun swipe(rv: RecyclerView, row: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val steps = listOf(MotionEvent.ACTION_DOWN) + List(5) { MotionEvent.ACTION_MOVE } + MotionEvent.ACTION_UP
        steps.forEachIndexed { i, action ->
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x + dx * minOf(i, 5) / 5, y, 0))
        }
    }

    @Test
    fun listsSavedRowsReloadsThemEvery5sAndBackCloses() {
        val a = start(buds)
        val rv = a.findViewById<RecyclerView>(R.id.saveListRv)
        waitUntil { rv.childCount == 1 }
        with(row(a, 0).binding) {
            assertEquals("Buds", deviceTV.text.toString())
            assertEquals("2.0 m away", distance.text.toString())
            assertEquals("Online", offline.text.toString())
        }
        assertEquals(View.GONE, a.findViewById<View>(R.id.noDataFoundTv).visibility)
        // Inserted while the screen runs; nothing in the test reloads the list, so the second row
        // can only appear through the screen's own reload.
        runBlocking { dao.insertDevice(buds.copy(deviceUUID = "u2", deviceMac = "BB:BB")) }
        waitUntil { rv.childCount == 2 } // the next pass of the 5 s loop
        a.findViewById<View>(R.id.backIV).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun loadsOnlyWithPermissions_asksForThem_emptyDatabaseShowsEmptyState() {
        runBlocking { dao.insertDevice(buds) }
        val screen = Robolectric.buildActivity(SaveListAcvity::class.java).setup()
        val denied = screen.get()
        // Real time and a looper pass give any load started off the main thread a chance to land,
        // so an empty adapter here means none was made.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, denied.findViewById<RecyclerView>(R.id.saveListRv).adapter!!.itemCount)
        assertTrue(shadowOf(denied).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.BLUETOOTH_SCAN))
        // Granted in the dialog, which pauses the screen; on resume the list loads
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.VIBRATE)
        screen.pause().resume()
        waitUntil { denied.findViewById<RecyclerView>(R.id.saveListRv).childCount == 1 }

        thread { dao.deleteByMacAddress(buds.deviceMac) }.join()
        val a = start()
        waitUntil { a.findViewById<View>(R.id.noDataFoundTv).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.BluetoothDisableIv).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.saveListRv).visibility)
    }

    @Test
    fun swipeShowsAndHidesSavePanel_saveWhenPurchasedRemovesLastRow() {
        val a = start(buds)
        PreferenceUtils.setBooleanPreference(app, "is_purchased", true)
        val rv = a.findViewById<RecyclerView>(R.id.saveListRv)
        waitUntil { rv.childCount == 1 }
        val h = row(a, 0)
        swipe(rv, h.itemView, -300f)
        assertEquals(View.VISIBLE, h.binding.savedLL.visibility)
        swipe(rv, h.itemView, 300f)
        assertEquals(View.GONE, h.binding.savedLL.visibility)
        swipe(rv, h.itemView, -300f)
        h.binding.saveBtn.performClick()
        waitUntil { a.findViewById<View>(R.id.noDataFoundTv).visibility == View.VISIBLE }
        waitUntil { runBlocking { dao.getAllDevices().isEmpty() } }
        assertEquals(View.GONE, rv.visibility)
    }

    @Test
    fun saveRemovesTheTappedRowAfterRowsAboveItMoved() {
        val (a, b, c) = listOf("A", "B", "C").map { buds.copy(deviceUUID = it, deviceName = it, deviceMac = "$it$it:$it$it") }
        val screen = start(a, b, c)
        PreferenceUtils.setBooleanPreference(app, "is_purchased", true)
        val rv = screen.findViewById<RecyclerView>(R.id.saveListRv)
        val names = { (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as SavedAdapter.Holder).binding.deviceTV.text.toString() } }
        waitUntil { names() == listOf("A", "B", "C") }
        val d = buds.copy(deviceUUID = "D", deviceName = "D", deviceMac = "DD:DD")
        // A is deleted and D added between reloads, so the next reload shifts B and C up one
        // place. Tapping save at position 1 must then remove C, which now sits there, not B, which
        // held that position before.
        thread { dao.deleteByMacAddress(a.deviceMac) }.join()
        runBlocking { dao.insertDevice(d) }
        waitUntil { names() == listOf("B", "C", "D") } // the next reload: C moved up, unchanged
        row(screen, 1).binding.saveBtn.performClick()
        waitUntil { names().size == 2 }
        assertEquals(listOf("B", "D"), names())
        assertEquals(null, runBlocking { dao.getDeviceByMac(c.deviceMac) })
    }

    @Test
    fun tapAndSaveOpenSalesPageUnlessPurchased_tapOpensDetailsWhenPurchased() {
        val a = start(buds)
        waitUntil { a.findViewById<RecyclerView>(R.id.saveListRv).childCount == 1 }
        val h = row(a, 0)
        // Unpaid, both the save button and a tap on the row open the sales page with
        // ForSettingScreen set, and the database keeps the row.
        for (v in listOf(h.binding.saveBtn, h.binding.mainLL)) {
            v.performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals(SalesActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("ForSettingScreen", false))
        }
        assertEquals(listOf(buds), runBlocking { dao.getAllDevices() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        PreferenceUtils.setBooleanPreference(app, "is_purchased", true)
        // Once purchased, a tap opens the details screen with the row as the serializable device
        // extra, equal to the model inserted.
        h.binding.mainLL.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DeviceDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(buds, next.getSerializableExtra("device"))
    }

    @Test
    fun offlineRowsShowTimeSinceUpdateInLargestWholeUnit() {
        val a = start(permitted = false)
        val now = System.currentTimeMillis() / 1000
        // Offsets sit just either side of each unit. 65 s gives 1 min, 3590 s is still 59 min,
        // 3610 s gives 1 hour, 86 390 s gives 23 hour and 86 410 s gives 1 day. 2 591 990 s gives
        // 29 day and 2 592 010 s gives 1 month, so a month counts as 30 days. Counts are truncated
        // and the unit stays singular.
        val cases = listOf(30L to "Just now", 65L to "1 min ago", 3590L to "59 min ago", 3610L to "1 hour ago",
            86390L to "23 hour ago", 86410L to "1 day ago", 2591990L to "29 day ago", 2592010L to "1 month ago",
            31536010L to "1 year ago")
        val rows = cases.map { buds.copy(isOffline = true, updateAt = "${now - it.first}") } + buds
        // The adapter is built directly over the rows with an empty callback, and each position is
        // bound into a fresh holder, so all ten rows are read, not only those on screen.
        val adapter = SavedAdapter(a, rows.toMutableList()) {}
        val rv = a.findViewById<RecyclerView>(R.id.saveListRv)
        val shown = rows.indices.map { i ->
            adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, i) }.binding.offline.text.toString()
        }
        assertEquals(cases.map { it.second } + "Online", shown)
    }
}
