/*
 * Binds the sw600dp variant of find_device_bottomsheet, which lacks faqIv. mapBindings fills a
 * 10-slot array with the root and nine id-mapped views. The private constructor passes them to
 * FindDeviceBottomsheetBinding in its parameter order, with a literal null in the faqIv position.
 * Dirty-flag handling matches the default variant: invalidateAll sets bit 0x1, and executeBindings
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
 * Concrete binding for layout-sw600dp/find_device_bottomsheet.
 * This variant has no faqIv, so that field is null.
 */
public class FindDeviceBottomsheetBindingSw600dpImpl extends FindDeviceBottomsheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no faqIv, every id sits one slot lower than in the default map: selectDeviceTV takes
    // slot 1 and howItWorksBtn takes slot 9.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view, so ids start at 1.
    sViewsWithIds.put(R.id.selectDeviceTV, 1);
    sViewsWithIds.put(R.id.closeIV, 2);
    sViewsWithIds.put(R.id.imgAnimation1, 3);
    sViewsWithIds.put(R.id.imgAnimation2, 4);
    sViewsWithIds.put(R.id.iv1, 5);
    sViewsWithIds.put(R.id.iv2, 6);
    sViewsWithIds.put(R.id.ivDisable, 7);
    sViewsWithIds.put(R.id.disableBluetoothTv, 8);
    sViewsWithIds.put(R.id.howItWorksBtn, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FindDeviceBottomsheetBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the root plus the nine mapped ids. Using 11 would only leave an unused slot, but a
    // count below 10 would drop howItWorksBtn.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FindDeviceBottomsheetBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The third argument is null because this layout has no faqIv. The other casts read the
    // shifted slots, for example closeIV from 2 and selectDeviceTV from 1.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , null
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the mapping tag from the root before setRootTag attaches this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts the binding dirty so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag in use.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports work pending until the scheduled pass clears the flags.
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
        // Any notification is ignored, because the local field count is 0.
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so executing only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
