/*
 * Holds a device's name, an integer image value and a text type.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model

data class Device(val deviceName: String, val deviceImage: Int, val deviceType: String)
