/*
 * Binds the sw600dp activity_sales layout with the same slot table as the default binding, so the
 * twelve base fields refer to equivalent views whichever layout variant the device selected. Its
 * lifecycle is the same: the constructor maps the 13 slots, invalidateAll sets bit 0x1 and
 * requests a rebind, and executeBindings only clears the bit because no expressions are bound.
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
 * Concrete binding for layout-sw600dp/activity_sales.
 */
public class ActivitySalesBindingSw600dpImpl extends ActivitySalesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view, so ids start at 1.
    sViewsWithIds.put(R.id.backIV, 1);
    sViewsWithIds.put(R.id.restoreTv, 2);
    sViewsWithIds.put(R.id.gifImage, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.tvLostDevice, 5);
    sViewsWithIds.put(R.id.pointTextView1, 6);
    sViewsWithIds.put(R.id.pointTextView2, 7);
    sViewsWithIds.put(R.id.pointTextView3, 8);
    sViewsWithIds.put(R.id.pointTextView4, 9);
    sViewsWithIds.put(R.id.btnNext, 10);
    sViewsWithIds.put(R.id.privacyCard, 11);
    sViewsWithIds.put(R.id.termsCard, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Nonzero from the start; invalidateAll in the constructor replaces it with 0x1 before
   * hasPendingBindings can be asked.
   */
  private long mDirtyFlags = -1L;

  public ActivitySalesBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySalesBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Slot 0 is the root LinearLayout; a root of another type in the sw600dp layout throws here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that let mapBindings identify the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // True for any id even though nothing is stored, since the layout declares no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change callback ever leads to a rebind.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the lock; no view is touched because nothing is bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
