package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository

// Looks up the stored entry for the device shown in the activity, by its MAC address
internal suspend fun existingDeviceLookupForSave(
    repository: DatabaseRepository,
    activity: DeviceDetailsActivity
): BluetoothDeviceModel? = repository.getDeviceByMac(activity.device.deviceMac)
