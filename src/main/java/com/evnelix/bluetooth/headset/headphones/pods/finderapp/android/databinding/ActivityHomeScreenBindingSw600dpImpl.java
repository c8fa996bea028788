/*
 * Binds the tablet-width home screen layout to one variable, a DeviceAdapter that ends up on the
 * otherDeviceList RecyclerView. A static id table tells mapBindings which slot of a 24-entry array
 * each view goes into, and the private constructor casts those slots into the base class's view
 * fields. setDeviceAdapter and invalidateAll only mark bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits and calls setAdapter.
 * hasPendingBindings reports any bit still set, so it stays true between a setter call and the
 * next binding pass.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.DeviceAdapter;

/**
 * Concrete binding for layout-sw600dp/activity_home_screen. It holds the same views as
 * ActivityHomeScreenBindingImpl plus ivLocation and tvMeter, which only this variant has.
 */
public class ActivityHomeScreenBindingSw600dpImpl extends ActivityHomeScreenBinding {

  /**
   * There are no included layouts, so mapBindings is given null and finds no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view's resource id to its slot in the bindings array. It is built once and shared by
   * every instance.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slot 1 is otherDeviceList, which is found by its binding tag rather
    // than by id. The id slots therefore start at 2.
    sViewsWithIds.put(R.id.actionBar, 2);
    sViewsWithIds.put(R.id.faqCard, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.setting, 5);
    sViewsWithIds.put(R.id.noDeviceCL, 6);
    sViewsWithIds.put(R.id.noDeviceTv, 7);
    sViewsWithIds.put(R.id.BluetoothDisableIv, 8);
    sViewsWithIds.put(R.id.searchBluetoothBtn, 9);
    sViewsWithIds.put(R.id.deviceCL, 10);
    sViewsWithIds.put(R.id.DistanceLl, 11);
    sViewsWithIds.put(R.id.preciseTv, 12);
    sViewsWithIds.put(R.id.clLocation, 13);
    sViewsWithIds.put(R.id.locationLL, 14);
    sViewsWithIds.put(R.id.bluetoothLL, 15);
    sViewsWithIds.put(R.id.selectDeviceTV, 16);
    sViewsWithIds.put(R.id.scrollview, 17);
    sViewsWithIds.put(R.id.parentLLOtherDevice, 18);
    sViewsWithIds.put(R.id.numberOfDeviceFound, 19);
    sViewsWithIds.put(R.id.cantFindDeviceTv, 20);
    sViewsWithIds.put(R.id.btnSearchAgain, 21);
    sViewsWithIds.put(R.id.ivLocation, 22);
    sViewsWithIds.put(R.id.tvMeter, 23);
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before the
   * binding is handed out.
   */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the view tree under root and returns the filled array, which the private
   * constructor then unpacks.
   */
  public ActivityHomeScreenBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 24 is the root, the tagged list, and 22 id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityHomeScreenBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the order of the base constructor's parameters, not slot order. For
    // example, the first view argument is bindings[8], the BluetoothDisableIv slot, and
    // bindings[0], the root, is the twelfth. A cast throws ClassCastException if the inflated
    // layout has a different view type at that id. The 0 is the count of observable local fields.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatButton) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[17]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        );
    // Clears the root's layout tag so that setRootTag can then store this binding on the root
    // view.
    this.main.setTag(null);
    // Clears the binding tag that was used to locate otherDeviceList.
    this.otherDeviceList.setTag(null);
    setRootTag(root);
    // Construction ends with the invalidate-all bit set, so the first pass runs setAdapter once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and 0x1 is the deviceAdapter bit. After construction, only
        // 0x2 is set.
        mDirtyFlags = 0x2L;
    }
    // Called outside the synchronized block; it asks for a binding pass instead of updating any
    // view here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Takes the same lock as the writers, so it sees bits they set. For example, it returns true
    // after setDeviceAdapter sets 0x1 and stays true until executeBindings clears it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Assumed handled unless the id check below fails.
    boolean variableSet = true;
    // variable id 1 is deviceAdapter
    if (1 == variableId) {
      setDeviceAdapter((com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.DeviceAdapter) variable);
    }
    else {
      // An unknown id returns false so the caller knows the variable is not part of this layout.
      variableSet = false;
    }
      return variableSet;
  }

  public void setDeviceAdapter(@Nullable DeviceAdapter DeviceAdapter) {
    this.mDeviceAdapter = DeviceAdapter;
    synchronized(this) {
      // The flag is set under the lock, while the field itself is written before the lock is
      // taken.
      mDirtyFlags |= 0x1L;
    }
    // Listeners are notified first, then a rebind is scheduled. setAdapter runs in
    // executeBindings, not here.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call passes 0 observable fields, so no localFieldId is ever registered and every
    // change is ignored.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives during this pass
      // sets new flags and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are cleared. If setDeviceAdapter runs after this read, it sets 0x1
    // again, and the next pass applies the newer adapter.
    DeviceAdapter deviceAdapter = mDeviceAdapter;
    // The mask 0x3 matches either the adapter bit or the invalidate-all bit. For example, with
    // flags at 0x2 after construction, the adapter is applied even when it is still null.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null adapter here detaches any adapter the list had.
        this.otherDeviceList.setAdapter(deviceAdapter);
    }
  }
}
