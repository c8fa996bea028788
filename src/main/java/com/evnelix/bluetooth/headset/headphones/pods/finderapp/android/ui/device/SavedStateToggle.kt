/*
 * Toggles whether the detail screen's device is stored in the local database, then sets the save
 * icon and label to match the new state. Only the lookup is moved to the IO dispatcher; delete and
 * save run in the caller's coroutine context. Both branches end by setting the same two preference
 * flags.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import androidx.core.content.ContextCompat

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Removes the device from the saved devices if it is stored, otherwise saves it, and updates the save button
internal suspend fun toggleSavedState(activity: DeviceDetailsActivity) {
    val repository = DatabaseRepository(activity)
    // The lookup matches on the shown device's MAC address, so null means no stored entry and the
    // device gets saved.
    val existingDevice = withContext(Dispatchers.IO) {
        existingDeviceLookupForSave(repository, activity)
    }
    if (existingDevice != null) {
        repository.deleteDevice(existingDevice.deviceMac)

        // Icon choice follows the theme, and bounds are set to the drawable's intrinsic size. If
        // the drawable cannot be loaded, `let` still passes null, which clears the image.
        if (activity.isUsingDarkTheme()) {
            ContextCompat.getDrawable(activity, R.drawable.saved_icn_night)
                ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                .let { drawable -> activity.binding.ivSave.setImageDrawable(drawable) }
        } else {
            ContextCompat.getDrawable(activity, R.drawable.saved_icn)
                ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                .let { drawable -> activity.binding.ivSave.setImageDrawable(drawable) }
        }
        activity.binding.tvSave.text = activity.resources.getString(R.string.save)
    } else {
        val currentTimeMillis = System.currentTimeMillis()
        // Integer division keeps whole seconds, e.g. 1700000000123 ms becomes 1700000000. The
        // value is stored as a string in both timestamp arguments.
        val currentTimeInSeconds = currentTimeMillis / 1000
        repository.saveDevice(
            BluetoothDeviceModel(
                activity.device.deviceUUID,
                activity.device.deviceName,
                activity.device.deviceMac,
                activity.device.deviceType,
                activity.device.deviceDistance,
                false,
                "$currentTimeInSeconds",
                "$currentTimeInSeconds"
            )
        )
        // Filled icons mark the device as saved, with a night variant for dark theme.
        if (activity.isUsingDarkTheme()) {
            ContextCompat.getDrawable(activity, R.drawable.filled_saved_night)
                ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                .let { drawable -> activity.binding.ivSave.setImageDrawable(drawable) }
        } else {
            ContextCompat.getDrawable(activity, R.drawable.filled_saved_gray)
                ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                .let { drawable -> activity.binding.ivSave.setImageDrawable(drawable) }
        }
        activity.binding.tvSave.text = activity.resources.getString(R.string.saved)
    }
    // Both flags are set to true on either branch, so they record that a toggle happened, not
    // whether the device ended up saved.
    PreferenceUtils.setBooleanPreference(
        activity,
        "is_saved",
        true
    )
    PreferenceUtils.setBooleanPreference(
        activity,
        "is_saved_inside",
        true
    )
}
