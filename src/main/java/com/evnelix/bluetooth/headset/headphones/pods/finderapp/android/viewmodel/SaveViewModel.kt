/*
 * Keeps the list of saved Bluetooth devices for the UI. loadSavedDevices reads every device from
 * the repository on the IO dispatcher and publishes the list through bluetoothDevices.
 * updateDeviceStatus reads the saved devices, then starts discovery through a BluetoothRepository
 * built from the same context. stopDiscovery ends that discovery. All coroutines run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.database.BluetoothDeviceDatabase
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveViewModel(private val repository: DatabaseRepository, val mContext: Context) : ViewModel() {

    private val _bluetoothDevices = MutableLiveData<List<BluetoothDeviceModel>>()
    /**
     * Read-only view for observers; only this class writes the list.
     */
    val bluetoothDevices: LiveData<List<BluetoothDeviceModel>> get() = _bluetoothDevices

    private val _deviceStatusUpdated = MutableLiveData<Boolean>()
    val deviceStatusUpdated: LiveData<Boolean> get() = _deviceStatusUpdated

    private val savedDevicesDao = BluetoothDeviceDatabase.getDatabase(mContext).bluetoothDeviceDao()
    private val bluetoothRepository = BluetoothRepository(mContext)


    fun updateDeviceStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val savedDevices = repository.getAllDevices()

            // Start Bluetooth discovery using BluetoothRepository
            bluetoothRepository.startDiscovery { liveDeviceList ->
                // The discovered devices are not processed yet; an empty job is launched
                viewModelScope.launch(Dispatchers.IO) {
                }
            }
        }
    }

    fun loadSavedDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            val savedDevices = repository.getAllDevices()
            // postValue is needed because this runs on an IO thread. Observers get the list later
            // on the main thread, and if several posts arrive before then, only the last is
            // delivered.
            _bluetoothDevices.postValue(savedDevices)

        }
    }

    fun stopDiscovery() {
        bluetoothRepository.stopDiscoverySave()
    }


}
