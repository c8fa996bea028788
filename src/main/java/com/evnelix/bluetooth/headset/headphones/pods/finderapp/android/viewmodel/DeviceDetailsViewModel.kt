/*
 * Holds the details screen's dependencies and four mutable Boolean flags, all starting false,
 * which callers read and set directly; it has no methods of its own.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository

class DeviceDetailsViewModel(
    private val repository: BluetoothRepository,
    val mContext: Context,
    val lifecycleOwner: LifecycleOwner,
    val macAddress: String
) : ViewModel() {

    var isVibrationPlay: Boolean = false
    var isSoundPlayer: Boolean = false

    var isSound = false
    var isVibration = false

}
