/*
 * Resolves Android layout resource ids and root-view tags into concrete ViewDataBinding instances
 * for the data binding library. The single-view getDataBinder first translates a resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 16. It then compares the root
 * view's tag against the default and sw600dp tag strings to pick which binding class to construct.
 * getLayoutId works in the opposite direction, turning a tag string into a resource id through
 * InnerLayoutIdLookup, while convertBrIdToString turns a BR id back into its property name. Every
 * table is static and filled once by a static initializer, so instances hold no state of their
 * own. collectDependencies returns one further mapper, the library's base adapters mapper.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityDeviceDetailsBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityDeviceDetailsBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityHomeScreenBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityHomeScreenBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroFourthBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroFourthBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroOneBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroOneBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroSeacondBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroSeacondBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroThirdBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityIntroThirdBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySalesBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySalesBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySaveListAcvityBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySaveListAcvityBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySettingBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySettingBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivitySplashBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityWebviewBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.FindDeviceBottomsheetBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.FindDeviceBottomsheetBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.HowItWorksBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.HowItWorksBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemDeviceBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemDeviceBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemSavedDeviceBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemSavedDeviceBindingSw600dpImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.MapBottomsheetBindingImpl;
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.MapBottomsheetBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method reads only the static tables below, so separate instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 16 with no gaps. They must stay above zero because a lookup miss in
   * INTERNAL_LAYOUT_ID_LOOKUP yields 0, which getDataBinder treats as not handled here.
   */
  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYHOMESCREEN = 2;

  private static final int LAYOUT_ACTIVITYINTROFOURTH = 3;

  private static final int LAYOUT_ACTIVITYINTROONE = 4;

  private static final int LAYOUT_ACTIVITYINTROSEACOND = 5;

  private static final int LAYOUT_ACTIVITYINTROTHIRD = 6;

  private static final int LAYOUT_ACTIVITYSALES = 7;

  private static final int LAYOUT_ACTIVITYSAVELISTACVITY = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  /**
   * Splash and webview (this and the next constant) have only a default layout variant, so their
   * switch cases test a single tag.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_FINDDEVICEBOTTOMSHEET = 12;

  private static final int LAYOUT_HOWITWORKS = 13;

  private static final int LAYOUT_ITEMDEVICE = 14;

  private static final int LAYOUT_ITEMSAVEDDEVICE = 15;

  /**
   * The largest code equals the count of mapped layouts, which is also the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_MAPBOTTOMSHEET = 16;

  /**
   * Keys are R.layout resource ids and values are the local codes above. SparseIntArray.get
   * returns 0 for a key that was never put, which is how unmapped layouts are recognized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // There is one entry per layout name, not per variant. The default and sw600dp files of a
    // layout share one resource id, so the variant is decided later from the view tag. For
    // example, R.layout.activity_device_details maps to code 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_home_screen, LAYOUT_ACTIVITYHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_fourth, LAYOUT_ACTIVITYINTROFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_one, LAYOUT_ACTIVITYINTROONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_seacond, LAYOUT_ACTIVITYINTROSEACOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_third, LAYOUT_ACTIVITYINTROTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_sales, LAYOUT_ACTIVITYSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_save_list_acvity, LAYOUT_ACTIVITYSAVELISTACVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.find_device_bottomsheet, LAYOUT_FINDDEVICEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.how_it_works, LAYOUT_HOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_saved_device, LAYOUT_ITEMSAVEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.map_bottomsheet, LAYOUT_MAPBOTTOMSHEET);
  }

  /**
   * Builds the binding for a single root view. A layout id missing from the table returns null,
   * while a mapped layout with a missing or unexpected tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the app-wide resource id to the local code; any id not put in the static block
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not mapped here, so control goes straight to the null return
    // without touching the view.
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and file the view was inflated from. It is the only
      // input that separates the default binding class from the sw600dp one.
      final Object tag = view.getTag();
      // A null tag cannot be matched against any variant string, so the call fails with an
      // unchecked exception instead of picking a class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exact equals, so the order in which variants are tested
      // does not change the result; a tag matches at most one string.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          // Worked case: layoutId R.layout.activity_device_details gives code 1. A tag of
          // "layout-sw600dp/activity_device_details_0" builds the Sw600dp class, and a tag of
          // "layout/activity_device_details_0" builds the default one.
          if ("layout-sw600dp/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingImpl(component, view);
          }
          // Reached when the resource id is mapped but the tag names another file or folder, such
          // as a view inflated from a different layout. The exception message carries the received
          // tag.
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESCREEN: {
          if ("layout/activity_home_screen_0".equals(tag)) {
            return new ActivityHomeScreenBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_home_screen_0".equals(tag)) {
            return new ActivityHomeScreenBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROFOURTH: {
          if ("layout/activity_intro_fourth_0".equals(tag)) {
            return new ActivityIntroFourthBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_intro_fourth_0".equals(tag)) {
            return new ActivityIntroFourthBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_fourth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROONE: {
          if ("layout-sw600dp/activity_intro_one_0".equals(tag)) {
            return new ActivityIntroOneBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_intro_one_0".equals(tag)) {
            return new ActivityIntroOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROSEACOND: {
          if ("layout/activity_intro_seacond_0".equals(tag)) {
            return new ActivityIntroSeacondBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_intro_seacond_0".equals(tag)) {
            return new ActivityIntroSeacondBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_seacond is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROTHIRD: {
          if ("layout-sw600dp/activity_intro_third_0".equals(tag)) {
            return new ActivityIntroThirdBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_intro_third_0".equals(tag)) {
            return new ActivityIntroThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALES: {
          if ("layout/activity_sales_0".equals(tag)) {
            return new ActivitySalesBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_sales_0".equals(tag)) {
            return new ActivitySalesBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVELISTACVITY: {
          if ("layout-sw600dp/activity_save_list_acvity_0".equals(tag)) {
            return new ActivitySaveListAcvityBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_save_list_acvity_0".equals(tag)) {
            return new ActivitySaveListAcvityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_list_acvity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Only one tag is accepted here. A splash view tagged with an sw600dp path is rejected,
        // because this mapper has no sw600dp binding class for it.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Like splash, webview accepts just the default-folder tag.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDDEVICEBOTTOMSHEET: {
          if ("layout/find_device_bottomsheet_0".equals(tag)) {
            return new FindDeviceBottomsheetBindingImpl(component, view);
          }
          if ("layout-sw600dp/find_device_bottomsheet_0".equals(tag)) {
            return new FindDeviceBottomsheetBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_device_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWITWORKS: {
          if ("layout-sw600dp/how_it_works_0".equals(tag)) {
            return new HowItWorksBindingSw600dpImpl(component, view);
          }
          if ("layout/how_it_works_0".equals(tag)) {
            return new HowItWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_device_0".equals(tag)) {
            return new ItemDeviceBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDDEVICE: {
          if ("layout/item_saved_device_0".equals(tag)) {
            return new ItemSavedDeviceBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_saved_device_0".equals(tag)) {
            return new ItemSavedDeviceBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_device is invalid. Received: " + tag);
        }
        // This is the last mapped code. A new layout needs a constant, a lookup entry, a case here
        // and InnerLayoutIdLookup entries; a code with no case falls out of the switch and reaches
        // the null return.
        case  LAYOUT_MAPBOTTOMSHEET: {
          if ("layout-sw600dp/map_bottomsheet_0".equals(tag)) {
            return new MapBottomsheetBindingSw600dpImpl(component, view);
          }
          if ("layout/map_bottomsheet_0".equals(tag)) {
            return new MapBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_bottomsheet is invalid. Received: " + tag);
        }
      }
    }
    // Result for unmapped layout ids, and also for a mapped code that has no case in the switch.
    return null;
  }

  /**
   * Overload for bindings built from several root views. For a mapped layout it checks the first
   * view's tag, but every path returns null because no case here constructs a binding from an
   * array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so an empty or null array yields null rather than an index
    // or null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource id translation as the single-view overload; 0 means the layout is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: turns a tag string into the R.layout id shared by both variants of
   * that layout, or 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same value an unknown tag produces below.
    if (tag == null) {
      return 0;
    }
    // Matching is by exact string, so both the folder prefix and the trailing _0 must be present.
    // For example, "layout/item_device" without the suffix is not found and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry into a NullPointerException. Example:
    // "layout-sw600dp/item_device_0" and "layout/item_device_0" both yield R.layout.item_device,
    // while any unlisted tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its property name, such as 1 into "deviceAdapter". Ids other than 0, 1
   * and 2 give null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports other mappers to consult alongside this one; a new list and a new mapper are built on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the androidx base adapters mapper from the data binding library, not this class. It
    // shares the simple name DataBinderMapperImpl, hence the fully qualified name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for BR ids. Its keys and strings must match the constants in BR, otherwise
   * convertBrIdToString reports wrong or missing names.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three BR constants put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "deviceAdapter");
      sKeys.put(2, "savedAdapter");
    }
  }

  /**
   * As a nested class, its map is built by its static initializer only when getLayoutId first
   * reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 30 keys: two tags for each of the 14 layouts with an sw600dp variant, plus one each
     * for splash and webview.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Both variant tags of a layout map to the same resource id, so getLayoutId cannot tell
      // which variant a tag came from; only getDataBinder distinguishes them.
      sKeys.put("layout-sw600dp/activity_device_details_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_device_details);
      sKeys.put("layout/activity_device_details_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_device_details);
      sKeys.put("layout/activity_home_screen_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_home_screen);
      sKeys.put("layout-sw600dp/activity_home_screen_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_home_screen);
      sKeys.put("layout/activity_intro_fourth_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_fourth);
      sKeys.put("layout-sw600dp/activity_intro_fourth_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_fourth);
      sKeys.put("layout-sw600dp/activity_intro_one_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_one);
      sKeys.put("layout/activity_intro_one_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_one);
      sKeys.put("layout/activity_intro_seacond_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_seacond);
      sKeys.put("layout-sw600dp/activity_intro_seacond_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_seacond);
      sKeys.put("layout-sw600dp/activity_intro_third_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_third);
      sKeys.put("layout/activity_intro_third_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_intro_third);
      sKeys.put("layout/activity_sales_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_sales);
      sKeys.put("layout-sw600dp/activity_sales_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_sales);
      sKeys.put("layout-sw600dp/activity_save_list_acvity_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_save_list_acvity);
      sKeys.put("layout/activity_save_list_acvity_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_save_list_acvity);
      sKeys.put("layout/activity_setting_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_setting);
      sKeys.put("layout-sw600dp/activity_setting_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_setting);
      // Splash and webview each contribute a single default-folder tag, matching their single-tag
      // cases in getDataBinder.
      sKeys.put("layout/activity_splash_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.activity_webview);
      sKeys.put("layout/find_device_bottomsheet_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.find_device_bottomsheet);
      sKeys.put("layout-sw600dp/find_device_bottomsheet_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.find_device_bottomsheet);
      sKeys.put("layout-sw600dp/how_it_works_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.how_it_works);
      sKeys.put("layout/how_it_works_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.how_it_works);
      sKeys.put("layout/item_device_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_device);
      sKeys.put("layout-sw600dp/item_device_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_device);
      sKeys.put("layout/item_saved_device_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_saved_device);
      sKeys.put("layout-sw600dp/item_saved_device_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.item_saved_device);
      sKeys.put("layout-sw600dp/map_bottomsheet_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.map_bottomsheet);
      // Every tag accepted by getDataBinder appears here too. A tag added there without an entry
      // here makes getLayoutId return 0 for it.
      sKeys.put("layout/map_bottomsheet_0", com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R.layout.map_bottomsheet);
    }
  }
}
