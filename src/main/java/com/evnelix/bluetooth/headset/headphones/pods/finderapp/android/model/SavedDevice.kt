/*
 * Carries the entity's device fields without timestamps, and only deviceDistance is mutable.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model

data class SavedDevice(
    val deviceUUID: String,
    val deviceName: String,
    val deviceMac: String,
    val deviceType: Int,
    var deviceDistance: String,
    val isOffline: Boolean
)
