/*
 * Room database holding the single device table. getDatabase hands out one shared instance stored
 * in the "device_database" file and caches it in a @Volatile field, so other threads see it once
 * it is set.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel

@Database(entities = [BluetoothDeviceModel::class], version = 1 , autoMigrations = [])
abstract class BluetoothDeviceDatabase : RoomDatabase() {
    abstract fun bluetoothDeviceDao(): BluetoothDeviceDao

    companion object {
        @Volatile private var INSTANCE: BluetoothDeviceDatabase? = null

        fun getDatabase(context: Context): BluetoothDeviceDatabase {
            // The cached instance is returned without locking, and a new one is built only under
            // the companion lock.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the instance does not keep an Activity alive.
                Room.databaseBuilder(
                    context.applicationContext,
                    BluetoothDeviceDatabase::class.java,
                    "device_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
