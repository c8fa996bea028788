/*
 * Declares the two map_bottomsheet views, a close icon and a Google Maps MapView, as public
 * fields, plus the static ways to get a binding for that layout. Every inflate overload ends in
 * inflateInternal with R.layout.map_bottomsheet, and bind wraps a view that is already inflated.
 * The concrete class returned matches the layout variant inflated, plain or sw600dp. Subclasses
 * supply both views through the protected constructor, which only stores them.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for map_bottomsheet.
 */
public abstract class MapBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final MapView mapView;

  /**
   * closeIV comes before mapView. Subclasses pass the views in this order whatever slots their id
   * tables give them.
   */
  protected MapBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIV, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIV = closeIV;
    this.mapView = mapView;
  }

  @NonNull
  public static MapBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only supplies layout params; when it is true the tree
    // is also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapBottomsheetBinding>inflateInternal(inflater, R.layout.map_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapBottomsheetBinding>inflateInternal(inflater, R.layout.map_bottomsheet, null, false, component);
  }

  @NonNull
  public static MapBottomsheetBinding bind(@NonNull View view) {
    // The view must be the root of an inflated map_bottomsheet layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapBottomsheetBinding)bind(component, view, R.layout.map_bottomsheet);
  }
}
