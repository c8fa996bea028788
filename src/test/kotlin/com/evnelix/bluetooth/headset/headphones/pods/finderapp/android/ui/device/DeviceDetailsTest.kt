/*
 * Exercises DeviceDetailsActivity opened with a BluetoothDeviceModel under the device extra. It
 * covers the save toggle backed by the Room database, the map sheet with its location-permission
 * handling, the sound and vibration alerts driven by data-changed broadcasts, and the pulse
 * handler's lifecycle. setUp drops the database singleton, enables the adapter and captures every
 * MediaPlayer the activity creates. update sends the broadcast the repository sends, which is how
 * the screen receives new distances. Database work runs off the main thread, so waitUntil polls
 * with idles and short sleeps until the UI and stored rows agree.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One address shared by the opened model, the broadcasts and the stored-row lookups.
     */
    private val mac = "00:11:22:33:44:55"
    /**
     * Set by the create listener; stays null until the activity creates a player.
     */
    private var player: MediaPlayer? = null

    @Before
    fun setUp() {
        // The database is a process-wide singleton; each test starts on its own (empty) file.
        BluetoothDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Every data source gets empty media info, so setting one on a shadowed player does not
        // fail.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Keeps the most recently created player so tests can check isPlaying.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
    }

    /** Opened as the home list's row tap opens it: the tapped model under "device". */
    private fun open(distance: String): ActivityController<DeviceDetailsActivity> = Robolectric.buildActivity(
        DeviceDetailsActivity::class.java,
        Intent(app, DeviceDetailsActivity::class.java)
            .putExtra("device", BluetoothDeviceModel("uuid-1", "My Buds", mac, 2, distance))
    ).setup()

    /** The repository's data-changed broadcast for the tapped device. */
    private fun update(distance: String) {
        // The receiver matches on this action string; the new distance travels as the model's
        // fifth field.
        app.sendBroadcast(Intent("com.example.DATA_CHANGED")
            .putExtra("device_data", BluetoothDeviceModel("uuid-1", "My Buds", mac, 2, distance)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitUntil(ok: () -> Boolean) {
        // Up to 500 rounds of about 10 ms each, roughly five seconds, before giving up.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ok()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun DeviceDetailsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun DeviceDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The resource id the ImageView's drawable was created from, used to compare icons.
     */
    private fun DeviceDetailsActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    /**
     * The DAO lookup runs under runBlocking; null means no row is stored for this address.
     */
    private fun stored() = runBlocking { BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao().getDeviceByMac(mac) }

    @Test
    fun showsTheDeviceAndSaveTogglesItsStoredEntry() {
        val dao = BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao()
        // Pre-stores the device so the screen starts as Saved; the stored distance, 9.00m, differs
        // from the intent's.
        runBlocking { dao.insertDevice(BluetoothDeviceModel("uuid-1", "My Buds", mac, 2, "9.00m", true, "1", "1")) }
        val screen = open("3.16m").get()
        waitUntil { screen.text(R.id.tvSave) == "Saved" } // the stored entry was found
        assertEquals(R.drawable.filled_saved_gray, screen.icon(R.id.ivSave))
        assertEquals("My Buds", screen.text(R.id.title))
        assertEquals("3.16m", screen.text(R.id.distanceTv))
        assertEquals(R.drawable.headphone_icn, screen.icon(R.id.ivDevice))

        // The first tap deletes the stored row, and the label flips to Save only once the delete
        // is done.
        screen.tap(R.id.saveTv)
        waitUntil { screen.text(R.id.tvSave) == "Save" && stored() == null }
        assertEquals(R.drawable.saved_icn, screen.icon(R.id.ivSave))

        // The second tap inserts a fresh row built from the intent's model, so its distance is
        // 3.16m, not the 9.00m stored before.
        screen.tap(R.id.saveTv)
        waitUntil { screen.text(R.id.tvSave) == "Saved" && stored() != null }
        assertEquals(R.drawable.filled_saved_gray, screen.icon(R.id.ivSave))
        val row = stored()!!
        assertEquals(listOf("uuid-1", "My Buds", "2", "3.16m"), listOf(row.deviceUUID, row.deviceName, "${row.deviceType}", row.deviceDistance))
        assertFalse(row.isOffline)
        // Timestamps are seconds since the epoch, kept as strings; a new row has createAt within
        // the last minute and updateAt equal to it.
        assertTrue(row.createAt.toLong() >= System.currentTimeMillis() / 1000 - 60 && row.updateAt == row.createAt)

        screen.tap(R.id.backIV)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fromFiveMetresTheLocationButtonsOpenTheMapWithMyLocation() {
        // Below five metres the location button opens no sheet.
        val screen = open("4.99m").get()
        screen.tap(R.id.locationIv)
        assertNull(ShadowDialog.getLatestDialog())

        // An update to exactly 5.00m is enough, so the threshold includes five metres.
        update("5.00m")
        assertEquals("5.00m", screen.text(R.id.distanceTv))
        screen.tap(R.id.locationMap)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // The map style must be the raw style_json resource, unchanged.
        val style = app.resources.openRawResource(R.raw.style_json).bufferedReader().readText()
        assertEquals(style, screen.googleMap.mapStyle.json)
        // Without location access the map asks for it and adds no marker yet
        val asked = shadowOf(screen).lastRequestedPermission
        // Without location access, opening the map requests fine location.
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(screen.googleMap.markers.isEmpty())

        // Grants fine location and gives GPS a last known fix, then hands the grant to the
        // activity directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4; time = 1000 })
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one marker, placed at the last known fix, with the camera zoomed to 12.
        val marker = screen.googleMap.markers.single()
        assertEquals("My Location", marker.title)
        assertEquals(52.5 to 13.4, marker.position.latitude to marker.position.longitude)
        assertEquals(12f, screen.googleMap.lastCameraUpdate.zoom)
        assertTrue(screen.googleMap.isMyLocationEnabled)

        sheet.findViewById<View>(R.id.closeIV)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)

        // Approximate location alone is enough for the map
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Lets the work left from closing the sheet run before the map is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap(R.id.locationMap)
        // The first request's result was handed in above, not through the activity, so the
        // framework answered this second request at once with an empty (denied) result.
        ShadowToast.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val coarse = shadowOf(screen).lastRequestedPermission
        // The result denies the first requested permission and grants the second, the coarse one.
        screen.onRequestPermissionsResult(coarse.requestCode, coarse.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.googleMap.isMyLocationEnabled)
        assertEquals(1, screen.googleMap.markers.size)
        // No toast shows that coarse access alone was accepted without complaint.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun soundAndVibrationAlertOnEachUpdateUntilFound() {
        // The controller is kept so the test can pause and resume the screen.
        val controller = open("3.16m")
        val screen = controller.get()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // Sound chosen before any update, then a pause (as for a dialog): the choice holds
        screen.tap(R.id.soundIv)
        // Pause and resume must not reset the sound choice made before them.
        controller.pause().resume()
        update("2.10m")
        assertTrue(player!!.isPlaying)
        // A second tap turns sound off; vibration was never chosen, so the next update is silent.
        screen.tap(R.id.soundIv)
        update("2.00m")
        assertFalse(player!!.isPlaying || vibrator.isVibrating)

        screen.tap(R.id.soundIv)
        screen.tap(R.id.vibrateIv)
        update("1.50m")
        assertEquals("1.50m", screen.text(R.id.distanceTv))
        assertTrue(player!!.isPlaying)
        assertTrue(vibrator.isVibrating)
        // A vibration pattern: no delay, 2000 ms on, then 10000 ms off.
        assertArrayEquals(longArrayOf(0, 2000, 10000), vibrator.pattern)

        screen.tap(R.id.soundIv) // sound off: the next update only vibrates
        update("1.40m")
        assertFalse(player!!.isPlaying)
        assertTrue(vibrator.isVibrating)
        screen.tap(R.id.soundIv)

        // Leaving the screen silences it; coming back restores the choice
        controller.pause()
        assertFalse(player!!.isPlaying || vibrator.isVibrating)
        update("1.30m")
        assertFalse(player!!.isPlaying || vibrator.isVibrating)
        controller.resume()
        update("1.20m")
        // After resume, both choices still set apply to the next update.
        assertTrue(player!!.isPlaying && vibrator.isVibrating)

        // Marking the device found stops both alerts and closes the screen.
        screen.tap(R.id.iFountItBtn)
        assertFalse(player!!.isPlaying || vibrator.isVibrating)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun hearsOnlyTheAppsOwnUpdates_closingEndsThePulse() {
        val controller = open("3.16m")
        val screen = controller.get()
        // Exactly one receiver is registered for the data-changed action.
        val receiver = shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("com.example.DATA_CHANGED") }
        // The not-exported flag keeps broadcasts from other apps away from this receiver.
        assertTrue(receiver.flags and Context.RECEIVER_NOT_EXPORTED != 0)
        // While the screen lives, the pulse handler keeps a message with what 0 queued; destroying
        // the screen must remove it.
        assertTrue(screen.handlerAnimation.hasMessages(0))
        controller.pause().stop().destroy()
        assertFalse(screen.handlerAnimation.hasMessages(0))
    }
}
