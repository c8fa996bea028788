/*
 * Binds the sw600dp saved-list layout, which has no Bluetooth icon, so it maps four slots and
 * passes null for BluetoothDisableIv. Adapter handling matches the default binding. Setting
 * savedAdapter stores the value, sets dirty bit 0x1 and requests a rebind, and executeBindings
 * snapshots and clears the flags before applying the adapter to saveListRv. Code shared by both
 * variants has to tolerate the null icon field.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.SavedAdapter;

/**
 * Concrete binding for layout-sw600dp/activity_save_list_acvity.
 * This variant has no BluetoothDisableIv, so that field is null.
 * It sets saveListRv's adapter from the savedAdapter variable.
 */
public class ActivitySaveListAcvityBindingSw600dpImpl extends ActivitySaveListAcvityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slot 1 is saveListRv, found by its binding tag; ids start at 2.
    sViewsWithIds.put(R.id.backIV, 2);
    sViewsWithIds.put(R.id.noDataFoundTv, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivitySaveListAcvityBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root, saveListRv, backIV and noDataFoundTv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySaveListAcvityBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Drops the recycler's binding tag after mapping, just as the root's tag is dropped above.
    this.saveListRv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and 0x1 is the savedAdapter bit.
        mDirtyFlags = 0x2L;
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
    // variable id 2 is savedAdapter
    if (2 == variableId) {
      // Any id other than 2 goes to the else branch and returns false without touching the
      // adapter; a value of the wrong type throws ClassCastException from this cast.
      setSavedAdapter((com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.SavedAdapter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setSavedAdapter(@Nullable SavedAdapter SavedAdapter) {
    this.mSavedAdapter = SavedAdapter;
    synchronized(this) {
      // ORed rather than assigned, so a pending invalidate-all bit 0x2 survives; the flags become
      // 0x3 when both are pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // Schedules executeBindings instead of running it now, so several sets before the next frame
    // result in one setAdapter call.
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear happen together under the lock, so a set that arrives during the pass
      // leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    SavedAdapter savedAdapter = mSavedAdapter;
    if ((dirtyFlags & 0x3L) != 0) {
        // A null savedAdapter removes the recycler's current adapter.
        this.saveListRv.setAdapter(savedAdapter);
    }
  }
}
