/*
 * Second concrete device details binding. It uses the same slot table, slot count of 19, casts and
 * flag handling as ActivityDeviceDetailsBindingImpl. Its fields are filled once from the mapped
 * slot array. Its only runtime state is a dirty flag, which invalidateAll sets and executeBindings
 * clears. It holds no variables, so no pass changes any view.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

public class ActivityDeviceDetailsBindingSw600dpImpl extends ActivityDeviceDetailsBinding {

  /**
   * Null, because there are no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry pairs a view id with its index in the mapped array. Index 0 is reserved for the
    // root, so the highest index, 18, gives an array length of 19.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.backIV, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.saveTv, 4);
    sViewsWithIds.put(R.id.ivSave, 5);
    sViewsWithIds.put(R.id.tvSave, 6);
    sViewsWithIds.put(R.id.imgAnimation1, 7);
    sViewsWithIds.put(R.id.imgAnimation2, 8);
    sViewsWithIds.put(R.id.ivDevice, 9);
    sViewsWithIds.put(R.id.llLocation, 10);
    sViewsWithIds.put(R.id.distanceTv, 11);
    sViewsWithIds.put(R.id.distanceLblTv, 12);
    sViewsWithIds.put(R.id.locationMap, 13);
    sViewsWithIds.put(R.id.llOption, 14);
    sViewsWithIds.put(R.id.soundIv, 15);
    sViewsWithIds.put(R.id.vibrateIv, 16);
    sViewsWithIds.put(R.id.locationIv, 17);
    sViewsWithIds.put(R.id.iFountItBtn, 18);
  }

  /**
   * An initial value of -1 sets all bits, so hasPendingBindings answers true even before the
   * constructor runs invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceDetailsBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's tree once and fills the array by looking each found id up in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceDetailsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are consumed in superclass parameter order. For instance, iFountItBtn takes slot 18
    // and ivSave takes slot 5.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        );
    // Removes the tag that marked the root for the mapping pass, and setRootTag attaches this
    // binding to the root.
    this.main.setTag(null);
    setRootTag(root);
    // Starts the dirty-then-rebind cycle so the first pass happens through the normal path.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough to record that a pass is due.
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
    // Any id is accepted and ignored, because there are no variables here to assign.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every notice falls through to the default and
    // returns false.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, because no expression writes to a view.
      mDirtyFlags = 0;
    }
  }
}
