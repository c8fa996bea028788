/*
 * Gives the settings screen typed fields for its back icon and nine ConstraintLayout rows, so
 * screens can attach listeners without findViewById. The static inflate overloads all reach
 * inflateInternal with R.layout.activity_setting, and bind wraps a tree that is already inflated.
 * In every case the concrete subclass takes the views from its mapped slot array and passes them
 * to the protected constructor. There are no bindable variables, so these fields are the binding's
 * whole surface.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Base binding for activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIV;

  @NonNull
  public final ConstraintLayout contactUsCard;

  @NonNull
  public final ConstraintLayout faqCard;

  @NonNull
  public final ConstraintLayout howItWorksCard;

  @NonNull
  public final ConstraintLayout privacyCard;

  @NonNull
  public final ConstraintLayout rateUs;

  @NonNull
  public final ConstraintLayout restoreCard;

  @NonNull
  public final ConstraintLayout savedCard;

  @NonNull
  public final ConstraintLayout subScripCl;

  @NonNull
  public final ConstraintLayout termsCard;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIV, ConstraintLayout contactUsCard, ConstraintLayout faqCard,
      ConstraintLayout howItWorksCard, ConstraintLayout privacyCard, ConstraintLayout rateUs,
      ConstraintLayout restoreCard, ConstraintLayout savedCard, ConstraintLayout subScripCl,
      ConstraintLayout termsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIV = backIV;
    this.contactUsCard = contactUsCard;
    this.faqCard = faqCard;
    this.howItWorksCard = howItWorksCard;
    this.privacyCard = privacyCard;
    this.rateUs = rateUs;
    this.restoreCard = restoreCard;
    this.savedCard = savedCard;
    this.subScripCl = subScripCl;
    this.termsCard = termsCard;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller attaches getRoot() where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
