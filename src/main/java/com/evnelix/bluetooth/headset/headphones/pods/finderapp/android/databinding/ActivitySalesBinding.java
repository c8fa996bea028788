/*
 * Holds typed references to the twelve id-tagged views of the sales screen, so screens can reach
 * them without findViewById, and offers static factories that create or attach the binding. Every
 * inflate overload funnels into inflateInternal with R.layout.activity_sales, and both bind
 * overloads funnel into ViewDataBinding.bind; either way a concrete subclass matching the inflated
 * layout variant is built. The fields are final and set once by the subclass constructor, which
 * takes them from its mapped view array.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for activity_sales.
 */
public abstract class ActivitySalesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIV;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView gifImage;

  @NonNull
  public final AppCompatTextView pointTextView1;

  @NonNull
  public final AppCompatTextView pointTextView2;

  @NonNull
  public final AppCompatTextView pointTextView3;

  @NonNull
  public final AppCompatTextView pointTextView4;

  @NonNull
  public final AppCompatTextView privacyCard;

  @NonNull
  public final AppCompatTextView restoreTv;

  @NonNull
  public final AppCompatTextView termsCard;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvLostDevice;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the shown
   * implementations pass 0.
   */
  protected ActivitySalesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIV, AppCompatButton btnNext, AppCompatImageView gifImage,
      AppCompatTextView pointTextView1, AppCompatTextView pointTextView2,
      AppCompatTextView pointTextView3, AppCompatTextView pointTextView4,
      AppCompatTextView privacyCard, AppCompatTextView restoreTv, AppCompatTextView termsCard,
      AppCompatTextView title, AppCompatTextView tvLostDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIV = backIV;
    this.btnNext = btnNext;
    this.gifImage = gifImage;
    this.pointTextView1 = pointTextView1;
    this.pointTextView2 = pointTextView2;
    this.pointTextView3 = pointTextView3;
    this.pointTextView4 = pointTextView4;
    this.privacyCard = privacyCard;
    this.restoreTv = restoreTv;
    this.termsCard = termsCard;
    this.title = title;
    this.tvLostDevice = tvLostDevice;
  }

  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and no parent, so the result is not attached and its
    // root's XML layout params are not applied until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root right away; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySalesBinding>inflateInternal(inflater, R.layout.activity_sales, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySalesBinding>inflateInternal(inflater, R.layout.activity_sales, null, false, component);
  }

  @NonNull
  public static ActivitySalesBinding bind(@NonNull View view) {
    // Wraps an already-inflated activity_sales view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySalesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySalesBinding)bind(component, view, R.layout.activity_sales);
  }
}
