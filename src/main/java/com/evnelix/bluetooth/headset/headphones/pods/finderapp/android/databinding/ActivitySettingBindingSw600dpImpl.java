/*
 * Binds the sw600dp version of the settings layout, which applies on screens whose smallest width
 * is at least 600dp. mapBindings walks the inflated tree into an array holding the LinearLayout
 * root and ten id-mapped children. The private constructor casts those slots into the
 * ActivitySettingBinding fields. The layout has no variables or observable fields, so the only
 * state is mDirtyFlags: invalidateAll sets it when the binding is built, and executeBindings
 * clears it without touching any view.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * Concrete binding for layout-sw600dp/activity_setting.
 */
public class ActivitySettingBindingSw600dpImpl extends ActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry gives a view id its slot in the array mapBindings returns. The private
    // constructor must read the same slot numbers. For example, contactUsCard sits in slot 6 and
    // is the second view passed to super, right after backIV from slot 1.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view, so ids start at 1.
    sViewsWithIds.put(R.id.backIV, 1);
    sViewsWithIds.put(R.id.subScripCl, 2);
    sViewsWithIds.put(R.id.savedCard, 3);
    sViewsWithIds.put(R.id.restoreCard, 4);
    sViewsWithIds.put(R.id.rateUs, 5);
    sViewsWithIds.put(R.id.contactUsCard, 6);
    sViewsWithIds.put(R.id.faqCard, 7);
    sViewsWithIds.put(R.id.privacyCard, 8);
    sViewsWithIds.put(R.id.termsCard, 9);
    sViewsWithIds.put(R.id.howItWorksCard, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1L marks every bit dirty until construction finishes, and then invalidateAll narrows it to
   * the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivitySettingBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count: the root in slot 0 plus the ten ids mapped to slots 1 through 10. A
    // smaller count would leave no room for slot 10, which holds howItWorksCard.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySettingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields are tracked, which is why onFieldChange has no cases.
    // The casts follow the base constructor's parameter order, not slot order, so each one picks
    // the slot its view was given in the static map.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag drops the marker mapBindings matched it by. setRootTag then stores
    // this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked because hasPendingBindings and executeBindings read and clear the same flags under
    // this same monitor.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind was requested and executeBindings has not run since.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only clears the dirty bits, and after it
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
