/*
 * Supplies ViewModelProvider with DeviceDetailsViewModel instances built from the stored
 * repository, context, lifecycle owner and MAC address. Any requested class that
 * DeviceDetailsViewModel can be assigned to is accepted, so asking for ViewModel itself also
 * yields one. Unrelated classes throw IllegalArgumentException.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository

class DeviceDetailsModelFactory(
    private val repository: BluetoothRepository,
    val mContext: Context,
    val lifecycleOwner: LifecycleOwner,
    val macAddress: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeviceDetailsViewModel::class.java)) {
            return DeviceDetailsViewModel(repository, mContext, lifecycleOwner, macAddress) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
