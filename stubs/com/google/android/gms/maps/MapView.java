// Stand-in for Google Maps' MapView (no map renderer here): a FrameLayout usable from XML that
// holds a RelativeLayout with a plain map surface (id 1) and the my-location button (id 2,
// shown while the my-location layer is on), and hands out one GoogleMap stand-in through
// getMapAsync, called back on the main thread. With no renderer, its lifecycle calls have nothing
// to start or release.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout controls = new RelativeLayout(context);

        View mapSurface = new View(context);
        mapSurface.setId(1);
        controls.addView(mapSurface, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View myLocationButton = new View(context);
        myLocationButton.setId(2);
        myLocationButton.setContentDescription("My Location");
        GradientDrawable buttonShape = new GradientDrawable();
        buttonShape.setShape(GradientDrawable.OVAL);
        buttonShape.setColor(Color.WHITE);
        buttonShape.setStroke(2, Color.GRAY);
        myLocationButton.setBackground(buttonShape);
        myLocationButton.setVisibility(View.GONE);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        controls.addView(myLocationButton, buttonParams);

        addView(controls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        map = new GoogleMap(myLocationButton);
        myLocationButton.setOnClickListener(v -> map.onMyLocationButtonClicked());
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
