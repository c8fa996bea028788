/*
 * Room entity for one saved device. Serializable lets an instance be placed in Intent extras or
 * Bundles.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class BluetoothDeviceModel(
    @PrimaryKey
     var deviceUUID: String,
    val deviceName: String,
    val deviceMac: String,
    val deviceType: Int,
    var deviceDistance: String,
    var isOffline: Boolean = false,
    val createAt: String = "",
    var updateAt:String = ""
) : Serializable
