/*
 * Gives the saved-list screen typed access to its back icon, empty-state text, recycler and
 * optional Bluetooth icon, plus one bindable variable holding the list's adapter. Callers inflate
 * or bind through the static factories and then hand an adapter to setSavedAdapter. The concrete
 * subclass stores it in mSavedAdapter, marks it dirty and applies it to saveListRv on the next
 * binding pass. The getter returns whatever was last stored, or null before any set.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter.SavedAdapter;

/**
 * Base binding for activity_save_list_acvity.
 * It carries one bindable variable, savedAdapter, which implementations apply to saveListRv.
 * BluetoothDisableIv exists in the default layout only and is null in the sw600dp variant.
 */
public abstract class ActivitySaveListAcvityBinding extends ViewDataBinding {
  /**
   * Check for null before use, because which subclass was built decides whether this view is
   * present.
   */
  @Nullable
  public final AppCompatImageView BluetoothDisableIv;

  @NonNull
  public final AppCompatImageView backIV;

  @NonNull
  public final AppCompatTextView noDataFoundTv;

  @NonNull
  public final RecyclerView saveListRv;

  @Bindable
  protected SavedAdapter mSavedAdapter;

  protected ActivitySaveListAcvityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView BluetoothDisableIv, AppCompatImageView backIV,
      AppCompatTextView noDataFoundTv, RecyclerView saveListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BluetoothDisableIv = BluetoothDisableIv;
    this.backIV = backIV;
    this.noDataFoundTv = noDataFoundTv;
    this.saveListRv = saveListRv;
  }

  /**
   * The shown implementations store the value, set a dirty bit and request a rebind; assigning
   * mSavedAdapter directly would skip the rebind, so the recycler would keep its old adapter.
   */
  public abstract void setSavedAdapter(@Nullable SavedAdapter savedAdapter);

  @Nullable
  public SavedAdapter getSavedAdapter() {
    // Reflects the last value set, even before the pending rebind has applied it to saveListRv.
    return mSavedAdapter;
  }

  @NonNull
  public static ActivitySaveListAcvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySaveListAcvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveListAcvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveListAcvityBinding>inflateInternal(inflater, R.layout.activity_save_list_acvity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySaveListAcvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveListAcvityBinding>inflateInternal(inflater, R.layout.activity_save_list_acvity, null, false, component);
  }

  @NonNull
  public static ActivitySaveListAcvityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveListAcvityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySaveListAcvityBinding)bind(component, view, R.layout.activity_save_list_acvity);
  }
}
