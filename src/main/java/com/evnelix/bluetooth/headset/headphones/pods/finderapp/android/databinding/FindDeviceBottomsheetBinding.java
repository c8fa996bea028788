/*
 * Declares the find-device bottom sheet's views as final fields. Two concrete bindings, one per
 * layout variant, share these fields, and the protected constructor sets each field once in a
 * fixed parameter order that both subclasses follow when casting their slots. The static inflate
 * and bind overloads route through ViewDataBinding with R.layout.find_device_bottomsheet. Which
 * subclass comes back depends on the variant actually inflated, so code holding this type cannot
 * assume every field refers to a view.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for find_device_bottomsheet.
 * faqIv exists in the default layout only and is null in the sw600dp variant.
 */
public abstract class FindDeviceBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatTextView disableBluetoothTv;

  /**
   * Check for null before using this field; only FindDeviceBottomsheetBindingImpl supplies a view
   * here.
   */
  @Nullable
  public final AppCompatImageView faqIv;

  @NonNull
  public final AppCompatButton howItWorksBtn;

  /**
   * The two animation views and iv1 and iv2 are plain ImageView rather than AppCompat types, and
   * the subclass casts must match.
   */
  @NonNull
  public final ImageView imgAnimation1;

  @NonNull
  public final ImageView imgAnimation2;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final AppCompatImageView ivDisable;

  @NonNull
  public final AppCompatTextView selectDeviceTV;

  /**
   * The parameters come in alphabetical field order. Each subclass casts a different slot into
   * each position, because the two id maps number the views differently.
   */
  protected FindDeviceBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIV, AppCompatTextView disableBluetoothTv, AppCompatImageView faqIv,
      AppCompatButton howItWorksBtn, ImageView imgAnimation1, ImageView imgAnimation2,
      ImageView iv1, ImageView iv2, AppCompatImageView ivDisable,
      AppCompatTextView selectDeviceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIV = closeIV;
    this.disableBluetoothTv = disableBluetoothTv;
    this.faqIv = faqIv;
    this.howItWorksBtn = howItWorksBtn;
    this.imgAnimation1 = imgAnimation1;
    this.imgAnimation2 = imgAnimation2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivDisable = ivDisable;
    this.selectDeviceTV = selectDeviceTV;
  }

  @NonNull
  public static FindDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component to the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated sheet is added to root before the binding is
    // returned.
    return ViewDataBinding.<FindDeviceBottomsheetBinding>inflateInternal(inflater, R.layout.find_device_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FindDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FindDeviceBottomsheetBinding>inflateInternal(inflater, R.layout.find_device_bottomsheet, null, false, component);
  }

  @NonNull
  public static FindDeviceBottomsheetBinding bind(@NonNull View view) {
    // Binds an existing find_device_bottomsheet view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindDeviceBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for either variant, since both bindings extend this class.
    return (FindDeviceBottomsheetBinding)bind(component, view, R.layout.find_device_bottomsheet);
  }
}
