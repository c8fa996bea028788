/*
 * Passes one selected BluetoothDeviceModel between screens that share this instance:
 * setSelectedDevice stores it, and observers of selectedDevice receive it.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel

class SharedViewModel : ViewModel() {
    private val _selectedDevice = MutableLiveData<BluetoothDeviceModel>()
    val selectedDevice: LiveData<BluetoothDeviceModel> get() = _selectedDevice

    fun setSelectedDevice(device: BluetoothDeviceModel) {
        // Setting value directly works only on the main thread, and each call replaces the
        // previous device.
        _selectedDevice.value = device
    }
}
