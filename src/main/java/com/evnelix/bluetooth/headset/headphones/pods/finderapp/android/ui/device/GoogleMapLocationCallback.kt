/*
 * Implements the `(Location?) -> Unit` function type, so an instance can be passed wherever a
 * location lambda is expected. A non-null location animates the map, and a null one is only
 * logged.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import android.location.Location
import android.util.Log

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

// Moves the map camera to the received location
internal class GoogleMapLocationCallback(private val googleMap: GoogleMap) : (Location?) -> Unit {
    override fun invoke(loc: Location?) {
        if (loc != null) {
            val deviceLocation = LatLng(loc.latitude, loc.longitude)
            // The move and zoom level 15 are applied in one camera animation.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(deviceLocation, 15f))
        } else {
            Log.e("###", "Location is null")
        }
    }
}
