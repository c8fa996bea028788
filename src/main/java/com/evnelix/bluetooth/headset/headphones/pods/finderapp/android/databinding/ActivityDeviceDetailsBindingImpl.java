/*
 * Concrete device details binding that locates each view once and holds no data variables. The
 * static table assigns each view id a slot in the array that mapBindings fills while walking the
 * tree. The private constructor then casts each slot to its field type. Since there is nothing to
 * bind, a rebind only clears the dirty flag.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding {

  /**
   * Stays null because this layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots run from 1 to 18, and slot 0 is left for the root view. That is why mapBindings is
    // asked for 19 entries.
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
   * Starts with every bit set, so the binding counts as having pending work until executeBindings
   * first clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Builds the slot array first, with one entry for the root plus one per table entry, then
    // hands it to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, the third
    // argument, distanceLblTv, comes from slot 12, and main comes from slot 0.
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
    // Clears the tag the library used to find the root during mapping. setRootTag then links the
    // root view back to this binding.
    this.main.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true until
    // that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1 is the only flag bit this class uses.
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
    // Returns true for any id and stores nothing, since the superclass declares no bindable
    // variable.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, no local field id can match, so every change notice is reported
    // as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view receives a value, so a pass only marks the binding clean, and hasPendingBindings
      // then returns false.
      mDirtyFlags = 0;
    }
  }
}
