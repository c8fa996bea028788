// Stand-in for Google Maps' GoogleMap (no map renderer here). It keeps what the app sets: the
// style, the markers, the last camera move, the my-location layer and its button listener.
// Test use: getMapStyle(), getMarkers() and getLastCameraUpdate() read them back; clicking the
// MapView's my-location button (the child view with id 2) runs the button listener.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    private final View myLocationButton;
    private final List<Marker> markers = new ArrayList<>();
    private MapStyleOptions mapStyle;
    private CameraUpdate lastCameraUpdate;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap(View myLocationButton) {
        this.myLocationButton = myLocationButton;
    }

    /** Applies the style when its JSON is a style array; answers false (style unchanged) if not. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        if (style.getJson() == null) {
            return false;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Shows the my-location button while the my-location layer is on. */
    public void setMyLocationEnabled(boolean enabled) {
        // There is no permission check here, while the library's setMyLocationEnabled(true) throws
        // SecurityException without a location permission.
        myLocationEnabled = enabled;
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        lastCameraUpdate = update;
    }

    public void animateCamera(CameraUpdate update) {
        // The move takes effect at once with no animation, the same as moveCamera here.
        lastCameraUpdate = update;
    }

    /** Test use: the style last applied, or null. */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /** Test use: the markers added so far, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Test use: the last camera move (moveCamera or animateCamera), or null. */
    public CameraUpdate getLastCameraUpdate() {
        return lastCameraUpdate;
    }

    void onMyLocationButtonClicked() {
        if (myLocationEnabled && onMyLocationButtonClickListener != null) {
            // The listener's return value is ignored, while the library, given false, also centers
            // the camera on the device location.
            onMyLocationButtonClickListener.onMyLocationButtonClick();
        }
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
