/*
 * Runs the home screen's Bluetooth scan and device saving on top of BluetoothRepository.
 * loadPairedDevices uses isDiscoveryInProgress to drop overlapping requests until the repository
 * reports results. Discovered devices are also exposed as LiveData taken directly from the
 * repository. saveDevice stores a copy with fresh timestamps through a new DatabaseRepository, and
 * the other methods forward to the repository.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: BluetoothRepository,
    val mContext: Context
) : ViewModel() {

    /**
     * While true, loadPairedDevices returns without ever invoking its callback; it is cleared only
     * after a callback runs.
     */
    var isDiscoveryInProgress: Boolean = false

    private val _deviceDetails = repository.discoveredDevices
    val deviceDetails: LiveData<List<BluetoothDeviceModel>> get() = _deviceDetails

    fun loadPairedDevices(callback: (List<BluetoothDeviceModel>) -> Unit) {
        Log.d("#####CHeck", "loadPairedDevices: ${isDiscoveryInProgress} ")
        if (!isDiscoveryInProgress) {
            isDiscoveryInProgress = true

            if (repository.isBluetoothSupported() && repository.isBluetoothEnabled()) {
                Log.d("#####CHeck", "loadPairedDevices: isBluetoothSupported")
                // Discovery starts inside an IO coroutine bound to viewModelScope, and the flag
                // resets only when the repository calls back.
                viewModelScope.launch(Dispatchers.IO) {
                    Log.d("#####CHeck", "loadPairedDevices: viewModelScope")
                    repository.startDiscovery { devices ->
                        callback(devices)
                        isDiscoveryInProgress = false
                    }
                }
            } else {
                // With Bluetooth unsupported or switched off, the caller gets an empty list at
                // once, and the flag is reset so a later call can retry.
                callback(emptyList())
                isDiscoveryInProgress = false
            }
        }
    }

    fun saveDevice(device: BluetoothDeviceModel) {
        val db = DatabaseRepository(mContext)
        // Integer division truncates, so 5999 ms becomes 5 s; this value, as a string, fills both
        // trailing fields.
        val timestamp = System.currentTimeMillis() / 1000  // Convert milliseconds to seconds
        val savedDevice = BluetoothDeviceModel(
            device.deviceUUID,
            device.deviceName,
            device.deviceMac,
            device.deviceType,
            device.deviceDistance,
            false,
            timestamp.toString(),
            timestamp.toString()
        )
        db.saveDevice(savedDevice)
    }

    fun clickDevice(device: BluetoothDeviceModel) {
        repository.itemClicked(device.deviceMac)
    }

    fun stopDiscovery() {
        repository.stopDiscovery()
    }

    fun isBluetoothSupported(): Boolean = repository.isBluetoothSupported()
    fun isBluetoothEnabled(): Boolean = repository.isBluetoothEnabled()

    fun bindRepository(isDarkMode:Boolean) {
        repository.bindData(isDarkMode)
    }
}
