/*
 * Binds the default find_device_bottomsheet layout, including its faqIv. mapBindings walks the
 * inflated tree into an 11-slot array using the id map below. The private constructor casts each
 * slot into the matching FindDeviceBottomsheetBinding field. There are no variables or observable
 * fields, so the only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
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
 * Concrete binding for layout/find_device_bottomsheet.
 */
public class FindDeviceBottomsheetBindingImpl extends FindDeviceBottomsheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the indexes the constructor reads. For example, closeIV is slot 3
    // here but slot 2 in the sw600dp map, because faqIv takes slot 1 only in this layout.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view, so ids start at 1.
    sViewsWithIds.put(R.id.faqIv, 1);
    sViewsWithIds.put(R.id.selectDeviceTV, 2);
    sViewsWithIds.put(R.id.closeIV, 3);
    sViewsWithIds.put(R.id.imgAnimation1, 4);
    sViewsWithIds.put(R.id.imgAnimation2, 5);
    sViewsWithIds.put(R.id.iv1, 6);
    sViewsWithIds.put(R.id.iv2, 7);
    sViewsWithIds.put(R.id.ivDisable, 8);
    sViewsWithIds.put(R.id.disableBluetoothTv, 9);
    sViewsWithIds.put(R.id.howItWorksBtn, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FindDeviceBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root in slot 0 plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FindDeviceBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base parameter order: closeIV from slot 3, disableBluetoothTv from slot
    // 9, faqIv from slot 1, and so on. Renumbering the map above means changing these indexes too.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks bit 0x1 dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Guarded by the same lock that hasPendingBindings and executeBindings use.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero until executeBindings runs.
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
        // No observable fields were registered (count 0), so nothing is handled.
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only resets the flags; no view values are computed.
      mDirtyFlags = 0;
    }
  }
}
