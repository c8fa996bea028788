/*
 * Declares the close image and three picture views of the how-it-works layout as final fields. The
 * protected constructor sets them once, from views its subclass pulls out of the inflated tree.
 * The static inflate and bind overloads route through ViewDataBinding with R.layout.how_it_works.
 * Those without a component argument fall back to DataBindingUtil.getDefaultComponent().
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

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for how_it_works.
 */
public abstract class HowItWorksBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatImageView imageIV;

  @NonNull
  public final AppCompatImageView imageIV1;

  @NonNull
  public final AppCompatImageView imageIV2;

  /**
   * The parameter order is what HowItWorksBindingImpl follows when it casts slots 1 to 4.
   */
  protected HowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIV, AppCompatImageView imageIV, AppCompatImageView imageIV1,
      AppCompatImageView imageIV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIV = closeIV;
    this.imageIV = imageIV;
    this.imageIV1 = imageIV1;
    this.imageIV2 = imageIV2;
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root during inflation.
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the layout detached from any parent.
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, null, false, component);
  }

  @NonNull
  public static HowItWorksBinding bind(@NonNull View view) {
    // Binds an existing how_it_works view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on how_it_works resolving to a subclass of this type.
    return (HowItWorksBinding)bind(component, view, R.layout.how_it_works);
  }
}
