/*
 * Declares typed handles to the views of the device details layout and the static entry points
 * that create them. Callers get an instance in one of two ways: inflate builds the view tree from
 * R.layout.activity_device_details, and bind wraps a tree that already exists. Both paths go
 * through ViewDataBinding, which builds the concrete subclass for this layout. That subclass fills
 * every field through the protected constructor. The fields are final, so each keeps pointing to
 * the same view for the life of the binding.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

public abstract class ActivityDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView backIV;

  @NonNull
  public final AppCompatTextView distanceLblTv;

  @NonNull
  public final AppCompatTextView distanceTv;

  @NonNull
  public final AppCompatButton iFountItBtn;

  @NonNull
  public final ImageView imgAnimation1;

  @NonNull
  public final ImageView imgAnimation2;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final AppCompatImageView locationIv;

  @NonNull
  public final AppCompatTextView locationMap;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout saveTv;

  @NonNull
  public final AppCompatImageView soundIv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatImageView vibrateIv;

  /**
   * Receives views that the subclass has already cast and stores each one in its field.
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; both subclasses
   * shown pass 0.
   */
  protected ActivityDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, AppCompatImageView backIV, AppCompatTextView distanceLblTv,
      AppCompatTextView distanceTv, AppCompatButton iFountItBtn, ImageView imgAnimation1,
      ImageView imgAnimation2, ImageView ivDevice, ImageView ivSave, LinearLayout llLocation,
      LinearLayout llOption, AppCompatImageView locationIv, AppCompatTextView locationMap,
      ConstraintLayout main, ConstraintLayout saveTv, AppCompatImageView soundIv,
      AppCompatTextView title, AppCompatTextView tvSave, AppCompatImageView vibrateIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backIV = backIV;
    this.distanceLblTv = distanceLblTv;
    this.distanceTv = distanceTv;
    this.iFountItBtn = iFountItBtn;
    this.imgAnimation1 = imgAnimation1;
    this.imgAnimation2 = imgAnimation2;
    this.ivDevice = ivDevice;
    this.ivSave = ivSave;
    this.llLocation = llLocation;
    this.llOption = llOption;
    this.locationIv = locationIv;
    this.locationMap = locationMap;
    this.main = main;
    this.saveTv = saveTv;
    this.soundIv = soundIv;
    this.title = title;
    this.tvSave = tvSave;
    this.vibrateIv = vibrateIv;
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless one was registered with
    // DataBindingUtil. The tree is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component. root supplies layout params
    // and, when attachToRoot is true, also receives the new tree as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding built for it. The cast
    // to this type depends on the layout id passed here belonging to this class.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new root unattached and without parent layout params, so
    // the caller must place it, for example through setContentView.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, null, false, component);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding type registered for the layout id and wraps the view.
    // The view must be the root of a tree inflated from activity_device_details, or the cast here
    // can fail.
    return (ActivityDeviceDetailsBinding)bind(component, view, R.layout.activity_device_details);
  }
}
