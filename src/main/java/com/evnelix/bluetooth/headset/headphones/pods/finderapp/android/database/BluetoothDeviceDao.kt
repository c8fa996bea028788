/*
 * Room access interface for saved devices. Lookups, deletes and updates match rows by deviceMac,
 * while the table's primary key is deviceUUID. Each update changes only the columns it names.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel

@Dao
interface BluetoothDeviceDao {
    @Query("SELECT * FROM BluetoothDeviceModel")
    suspend fun getAllDevices(): List<BluetoothDeviceModel>

    /**
     * deviceMac is not the key, so several rows may share it; LIMIT 1 returns one of them, or null
     * if there are none.
     */
    @Query("SELECT * FROM BluetoothDeviceModel WHERE deviceMac = :macAddress LIMIT 1")
    suspend fun getDeviceByMac(macAddress: String): BluetoothDeviceModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevice(device: BluetoothDeviceModel)

    /**
     * This is not a suspend function, so by default Room throws if it is called on the main
     * thread.
     */
    @Query("DELETE FROM BluetoothDeviceModel WHERE deviceMac = :deviceMac")
    fun deleteByMacAddress(deviceMac: String)

    @Query("UPDATE BluetoothDeviceModel SET isOffline = :status WHERE deviceMac = :macAddress")
    suspend fun updateOfflineStatus(macAddress: String, status: Boolean)

    /**
     * This overload also stamps updateAt with the string the caller passes, in whatever format the
     * caller uses.
     */
    @Query("UPDATE BluetoothDeviceModel SET isOffline = :status, updateAt = :updateAt WHERE deviceMac = :macAddress")
    suspend fun updateOfflineStatus(macAddress: String, status: Boolean , updateAt:String)

    @Query("UPDATE BluetoothDeviceModel SET deviceDistance = :distance WHERE deviceMac = :macAddress")
    suspend fun updateDeviceDistance(macAddress: String, distance: String)

    @Query("UPDATE BluetoothDeviceModel SET deviceDistance = :distance , updateAt = :updateAt WHERE deviceMac = :macAddress")
    suspend fun updateDeviceDistance(macAddress: String, distance: String , updateAt: String)
}
