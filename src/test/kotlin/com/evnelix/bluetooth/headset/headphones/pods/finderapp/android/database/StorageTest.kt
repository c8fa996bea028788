/*
 * Checks the Room storage of saved devices in two ways. Through the repository, writes land later
 * on another thread and are polled for. Straight through the DAO, suspend calls are used. Each
 * test starts from empty tables, and rows are compared whole through the model's data-class
 * equality.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = BluetoothDeviceDatabase.getDatabase(app).bluetoothDeviceDao()

    private fun dev(uuid: String, mac: String, name: String = "Buds") =
        BluetoothDeviceModel(uuid, name, mac, 4, "1.0 m", false, "100", "100")

    /**
     * clearAllTables may not run on the main thread, which the Robolectric test thread is. So it
     * runs on a new thread, and join waits for it to finish.
     */
    @Before
    fun emptyDatabase() = thread { BluetoothDeviceDatabase.getDatabase(app).clearAllTables() }.join()

    /**
     * Polls the suspend check every 20 ms. After 5 s without success, check throws
     * IllegalStateException with "timed out".
     */
    private fun waitUntil(what: suspend () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!runBlocking { what() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun repositorySavesListsFindsAndDeletesByMac() {
        val repo = DatabaseRepository(app)
        repo.saveDevice(dev("u1", "AA"))
        repo.saveDevice(dev("u2", "BB"))
        waitUntil { repo.getAllDevices().size == 2 }
        assertEquals(dev("u1", "AA"), runBlocking { repo.getDeviceByMac("AA") })
        repo.deleteDevice("AA")
        waitUntil { repo.getDeviceByMac("AA") == null }
        assertEquals(listOf(dev("u2", "BB")), runBlocking { repo.getAllDevices() })
    }

    @Test
    fun insertReplacesTheRowWithTheSameUuid_deleteTakesEveryRowWithTheMac() = runBlocking {
        dao.insertDevice(dev("u1", "AA", "Old"))
        // The same uuid twice means the second insert replaces the first row, so only "New"
        // remains.
        dao.insertDevice(dev("u1", "AA", "New"))
        assertEquals(listOf(dev("u1", "AA", "New")), dao.getAllDevices())
        // A second uuid may share a MAC, which makes two AA rows until the delete removes both.
        dao.insertDevice(dev("u2", "AA", "Twin"))
        dao.insertDevice(dev("u3", "BB"))
        assertEquals(3, dao.getAllDevices().size)
        withContext(Dispatchers.IO) { dao.deleteByMacAddress("AA") }
        assertEquals(listOf(dev("u3", "BB")), dao.getAllDevices())
    }

    @Test
    fun updatesTouchOnlyRowsWithThatMac() = runBlocking {
        dao.insertDevice(dev("u1", "AA"))
        dao.insertDevice(dev("u2", "BB"))
        dao.updateOfflineStatus("AA", true)
        dao.updateDeviceDistance("AA", "3.0 m")
        assertEquals(dev("u1", "AA").copy(isOffline = true, deviceDistance = "3.0 m"), dao.getDeviceByMac("AA"))
        // Without the third argument, updateAt stayed "100". With it, "200" is stored, isOffline
        // returns to false and the earlier distance is kept.
        dao.updateOfflineStatus("AA", false, "200")
        assertEquals(dev("u1", "AA").copy(deviceDistance = "3.0 m", updateAt = "200"), dao.getDeviceByMac("AA"))
        dao.updateDeviceDistance("AA", "4.0 m", "300")
        assertEquals(dev("u1", "AA").copy(deviceDistance = "4.0 m", updateAt = "300"), dao.getDeviceByMac("AA"))
        assertEquals(dev("u2", "BB"), dao.getDeviceByMac("BB"))
    }
}
