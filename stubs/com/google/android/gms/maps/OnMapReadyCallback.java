// Stand-in for Google Maps' OnMapReadyCallback (no map renderer here; see MapView).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
