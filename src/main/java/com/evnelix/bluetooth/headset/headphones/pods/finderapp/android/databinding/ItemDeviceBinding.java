/*
 * Declares the seven item_device views that callers reach as public fields, plus the static ways
 * to get a binding for that layout. Every inflate overload ends in inflateInternal with
 * R.layout.item_device, and bind wraps a view that is already inflated. In both cases the result
 * is an ItemDeviceBinding whose concrete class matches the layout variant that was inflated, plain
 * or sw600dp. Subclasses supply the views through the protected constructor, which only stores
 * them, so every field is set once and never reassigned.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for item_device.
 */
public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deviceIV;

  @NonNull
  public final AppCompatTextView deviceTV;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final ConstraintLayout mainLL;

  @NonNull
  public final ConstraintLayout saveBtn;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Parameters follow field order, not layout order, so each subclass must pick every view from
   * the slot its own id table gives it.
   */
  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deviceIV, AppCompatTextView deviceTV, AppCompatTextView distance,
      AppCompatImageView ivSave, ConstraintLayout mainLL, ConstraintLayout saveBtn,
      AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIV = deviceIV;
    this.deviceTV = deviceTV;
    this.distance = distance;
    this.ivSave = ivSave;
    this.mainLL = mainLL;
    this.saveBtn = saveBtn;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is attached to no ViewGroup and gets no layout params from
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only supplies layout params; when it is true the
    // inflated tree is also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and passed through unchanged.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, component);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_device layout for the cast in the overload
    // below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
