/*
 * Exposes the four views of activity_intro_one as final public fields and provides static inflate
 * and bind methods that produce a binding for that layout. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads. Those give this layout's
 * resource id to inflateInternal or to bind. The protected constructor receives views that a
 * subclass has already found in the inflated tree.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for activity_intro_one.
 */
public abstract class ActivityIntroOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvLostDevice;

  /**
   * Both concrete subclasses pass 0 for _localFieldCount; the final view fields are assigned only
   * here.
   */
  protected ActivityIntroOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, AppCompatTextView title, AppCompatTextView tvDes,
      AppCompatTextView tvLostDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.title = title;
    this.tvDes = tvDes;
    this.tvLostDevice = tvLostDevice;
  }

  @NonNull
  public static ActivityIntroOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntroOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; with root null the view stays detached.
    return ViewDataBinding.<ActivityIntroOneBinding>inflateInternal(inflater, R.layout.activity_intro_one, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIntroOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated view has no parent.
    return ViewDataBinding.<ActivityIntroOneBinding>inflateInternal(inflater, R.layout.activity_intro_one, null, false, component);
  }

  @NonNull
  public static ActivityIntroOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntroOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding for activity_intro_one.
    return (ActivityIntroOneBinding)bind(component, view, R.layout.activity_intro_one);
  }
}
