/*
 * Binds the sw600dp item_device layout to the same ItemDeviceBinding fields as the plain variant.
 * It uses the same id table, slot numbers and FrameLayout root, so code holding an
 * ItemDeviceBinding sees identical fields whichever variant was inflated. mapBindings fills eight
 * slots, the private constructor reorders them into the base class's parameter order, and
 * mDirtyFlags is the only state, set by invalidateAll and cleared by executeBindings.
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
 * Concrete binding for layout-sw600dp/item_device.
 */
public class ItemDeviceBindingSw600dpImpl extends ItemDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view, so ids start at 1.
    sViewsWithIds.put(R.id.saveBtn, 1);
    sViewsWithIds.put(R.id.ivSave, 2);
    sViewsWithIds.put(R.id.tvSave, 3);
    sViewsWithIds.put(R.id.mainLL, 4);
    sViewsWithIds.put(R.id.deviceIV, 5);
    sViewsWithIds.put(R.id.deviceTV, 6);
    sViewsWithIds.put(R.id.distance, 7);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * -1L means every bit is set, so work counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemDeviceBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array holds slots 0 to 7: the root and the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemDeviceBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot to argument: distance was put at 7, so bindings[7] is the third argument, after
    // deviceIV (5) and deviceTV (6).
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // After mapping, the root's tag is set to null, and setRootTag then attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // invalidateAll sets the flag before scheduling the rebind, so hasPendingBindings already
    // reports true while the pass is waiting.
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
    // There are no layout variables, so every id is accepted with nothing stored.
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
      // There are no expressions to evaluate, so the pass only clears the flags.
      // hasPendingBindings then stays false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
