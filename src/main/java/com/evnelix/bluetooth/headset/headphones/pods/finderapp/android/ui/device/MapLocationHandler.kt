package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.util.Log
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Callback that takes a possibly null Location, centres the map on it and adds one pin whose icon
 * is chosen by activity.type.
 */
class MapLocationHandler(private val googleMap: GoogleMap, private val activity: DeviceDetailsActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null fix only logs; the camera and existing markers are left as they are.
        if (location != null) {
            val currentLatLng = LatLng(location.latitude, location.longitude)
            // The camera centres on the real fix at zoom 15, so the pin sits a little up and to
            // the right of the map centre.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f))

            // Every branch puts the pin 0.001° north and east of the fix. That is about 111 m
            // north, and about 79 m east at 45° latitude, because a degree of longitude shrinks
            // with cos(latitude). A type outside 1 to 9 adds no pin and leaves only the moved
            // camera.
            when (activity.type) {
                // Car
                1 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the car icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.car_pin)
                    // Integer division rounds down, so a 97 × 61 px image becomes 48 × 30. Each
                    // side must be at least 2 px, since createScaledBitmap rejects a width or
                    // height of 0.
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the car icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    // The scaling above passes filter = false, so pixels are picked rather than
                    // blended and the pin keeps hard edges.
                    val carIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the car icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(carIcon)

                    // Each call adds another marker. Nothing here removes earlier ones, so
                    // repeated fixes leave several pins on the map.
                    googleMap.addMarker(markerOptions)
                }

                // Headphone
                2 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the headphone icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.headphone_pin)
                    // Same steps as type 1, using the headphone pin.
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the headphone icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val headphoneIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the headphone icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(headphoneIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 3 uses the spekar_pin drawable. The rest matches type 1.
                3 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the speaker icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.spekar_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val speakerIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(speakerIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 4 uses the earbuds pin. The rest matches type 1.
                4 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the earbuds icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.earbuds_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val earbudsIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(earbudsIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 5 uses the laptop pin. The rest matches type 1.
                5 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the laptop icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.laptop_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val laptopIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(laptopIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 6 uses the phone pin. The rest matches type 1.
                6 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the phone icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.phone_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val phoneIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(phoneIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 7 uses the watch pin. The rest matches type 1.
                7 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the watch icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.watch_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val watchIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(watchIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 8 uses the fitness tracker pin. The rest matches type 1.
                8 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the fitness tracker icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.fitness_tracker_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val fitnessTrackerIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(fitnessTrackerIcon)

                    googleMap.addMarker(markerOptions)
                }

                // Type 9 uses the bluetooth_normal_pin drawable. The rest matches type 1.
                9 -> {
                    // Create a LatLng location for the custom marker
                    val customMarkerLocation = LatLng(location.latitude + 0.001, location.longitude + 0.001)
                    // Load the bluetooth icon as Bitmap
                    val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.bluetooth_normal_pin)
                    val newWidth = originalBitmap.width / 2
                    val newHeight = originalBitmap.height / 2
                    // Resize the icon to half its size
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false)
                    val bluetoothIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

                    // Create and add the custom marker with the icon
                    val markerOptions = MarkerOptions()
                        .position(customMarkerLocation)
                        .title("Custom Marker")
                        .icon(bluetoothIcon)

                    googleMap.addMarker(markerOptions)
                }

            }
        } else {
            // The tag "###" is what to filter logcat on to see missed fixes.
            Log.e("###", "Location is null")
        }
    }
}
