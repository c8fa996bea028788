/*
 * Declares typed handles to the home screen views plus one bindable variable, a DeviceAdapter,
 * which the subclass feeds into the device list. Callers create it through inflate or bind. Both
 * go through ViewDataBinding, which builds the concrete subclass for
 * R.layout.activity_home_screen. The subclass implements setDeviceAdapter, while getDeviceAdapter
 * reads the stored value back from this class. Two view fields are nullable, unlike the rest, so
 * code that touches them must check for null first.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.DeviceAdapter;

public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView BluetoothDisableIv;

  @NonNull
  public final ConstraintLayout DistanceLl;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout bluetoothLL;

  @NonNull
  public final AppCompatButton btnSearchAgain;

  @NonNull
  public final AppCompatTextView cantFindDeviceTv;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout deviceCL;

  @NonNull
  public final AppCompatImageView faqCard;

  /**
   * Nullable because the subclass in this document always passes null here. Any use must be
   * guarded.
   */
  @Nullable
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ConstraintLayout locationLL;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout noDeviceCL;

  @NonNull
  public final AppCompatTextView noDeviceTv;

  @NonNull
  public final AppCompatTextView numberOfDeviceFound;

  @NonNull
  public final RecyclerView otherDeviceList;

  @NonNull
  public final LinearLayout parentLLOtherDevice;

  @NonNull
  public final AppCompatTextView preciseTv;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatButton searchBluetoothBtn;

  @NonNull
  public final AppCompatTextView selectDeviceTV;

  @NonNull
  public final AppCompatImageView setting;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Also passed as null by that subclass, so it is null whenever that subclass backs the binding.
   */
  @Nullable
  public final AppCompatTextView tvMeter;

  @Bindable
  protected DeviceAdapter mDeviceAdapter;

  /**
   * Stores the views the subclass cast from its slot array. ivLocation and tvMeter may arrive as
   * null.
   */
  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView BluetoothDisableIv, ConstraintLayout DistanceLl,
      ConstraintLayout actionBar, ConstraintLayout bluetoothLL, AppCompatButton btnSearchAgain,
      AppCompatTextView cantFindDeviceTv, ConstraintLayout clLocation, ConstraintLayout deviceCL,
      AppCompatImageView faqCard, AppCompatImageView ivLocation, ConstraintLayout locationLL,
      ConstraintLayout main, ConstraintLayout noDeviceCL, AppCompatTextView noDeviceTv,
      AppCompatTextView numberOfDeviceFound, RecyclerView otherDeviceList,
      LinearLayout parentLLOtherDevice, AppCompatTextView preciseTv, NestedScrollView scrollview,
      AppCompatButton searchBluetoothBtn, AppCompatTextView selectDeviceTV,
      AppCompatImageView setting, AppCompatTextView title, AppCompatTextView tvMeter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BluetoothDisableIv = BluetoothDisableIv;
    this.DistanceLl = DistanceLl;
    this.actionBar = actionBar;
    this.bluetoothLL = bluetoothLL;
    this.btnSearchAgain = btnSearchAgain;
    this.cantFindDeviceTv = cantFindDeviceTv;
    this.clLocation = clLocation;
    this.deviceCL = deviceCL;
    this.faqCard = faqCard;
    this.ivLocation = ivLocation;
    this.locationLL = locationLL;
    this.main = main;
    this.noDeviceCL = noDeviceCL;
    this.noDeviceTv = noDeviceTv;
    this.numberOfDeviceFound = numberOfDeviceFound;
    this.otherDeviceList = otherDeviceList;
    this.parentLLOtherDevice = parentLLOtherDevice;
    this.preciseTv = preciseTv;
    this.scrollview = scrollview;
    this.searchBluetoothBtn = searchBluetoothBtn;
    this.selectDeviceTV = selectDeviceTV;
    this.setting = setting;
    this.title = title;
    this.tvMeter = tvMeter;
  }

  /**
   * Left abstract so the subclass can store the value, mark a dirty bit and schedule a rebind in a
   * single call.
   */
  public abstract void setDeviceAdapter(@Nullable DeviceAdapter DeviceAdapter);

  @Nullable
  public DeviceAdapter getDeviceAdapter() {
    // Returns null until an adapter is set, and again after setDeviceAdapter(null).
    return mDeviceAdapter;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root provides layout params and, when attachToRoot is true,
    // becomes the new tree's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_home_screen and returns its binding. The cast holds only
    // because that layout id maps to this type.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached, and the caller must add it to a
    // window or view group.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, null, false, component);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    // Wraps an inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_home_screen, or the cast to this
    // type can fail.
    return (ActivityHomeScreenBinding)bind(component, view, R.layout.activity_home_screen);
  }
}
