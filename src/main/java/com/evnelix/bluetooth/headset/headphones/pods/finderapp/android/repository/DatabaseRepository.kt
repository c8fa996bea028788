/*
 * Stores and reads Bluetooth device records through a DAO taken from a lazily created database.
 * Reads are suspend functions, so the caller's coroutine waits for their result. Saves and deletes
 * start work on the IO dispatcher and return at once, so the caller cannot wait for the write to
 * finish.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository

import android.content.Context
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDao
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DatabaseRepository(private val context: Context) {
    val database: BluetoothDeviceDatabase by lazy {
        BluetoothDeviceDatabase.getDatabase(context)
    }
    /**
     * This initialiser runs when the repository is constructed, so the lazy database above is
     * created at that point too.
     */
    private val bluetoothDeviceDao: BluetoothDeviceDao = database.bluetoothDeviceDao()

    suspend fun getDeviceByMac(macAddress: String): BluetoothDeviceModel? {
        return bluetoothDeviceDao.getDeviceByMac(macAddress)
    }

    /**
     * Each call builds a new CoroutineScope that nothing keeps or cancels, so a read made right
     * after this may not yet see the device.
     */
    fun saveDevice(device: BluetoothDeviceModel) {
        CoroutineScope(Dispatchers.IO).launch {
            bluetoothDeviceDao.insertDevice(device)
        }
    }

    fun deleteDevice(deviceMac: String) {
        CoroutineScope(Dispatchers.IO).launch {
            bluetoothDeviceDao.deleteByMacAddress(deviceMac)
        }
    }
    suspend fun getAllDevices(): List<BluetoothDeviceModel> {
        return bluetoothDeviceDao.getAllDevices()
    }
}
