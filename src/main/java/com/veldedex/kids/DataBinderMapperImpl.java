/*
 * Turns Android layout resource ids into data-binding objects for twelve layouts, and turns
 * root-view tag strings back into those resource ids. A call to getDataBinder first converts the
 * resource id to a local number from 1 to 12 through layoutIds. It then checks the root view's tag
 * and builds the matching binding class. getLayoutId does the reverse lookup through
 * InnerLayoutIdLookup, and collectDependencies adds the androidx base-adapters mapper. All lookup
 * tables are static and are filled once, when each class loads, before any method can read them.
 */
package com.veldedex.kids;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldedex.kids.databinding.ActivityIndexLayoutBindingImpl;
import com.veldedex.kids.databinding.ActivityPhoneLayoutBindingImpl;
import com.veldedex.kids.databinding.ActivitySettingLayoutBindingImpl;
import com.veldedex.kids.databinding.ActivitySteponeLayoutBindingImpl;
import com.veldedex.kids.databinding.ActivitySteptwoLayoutBindingImpl;
import com.veldedex.kids.databinding.ActivityUserNoticeBindingImpl;
import com.veldedex.kids.databinding.ActivityYinsiLayoutBindingImpl;
import com.veldedex.kids.databinding.DialogFloatBindingImpl;
import com.veldedex.kids.databinding.DialogPremssionLayoutBindingImpl;
import com.veldedex.kids.databinding.DialogWzaLayoutBindingImpl;
import com.veldedex.kids.databinding.DialogYinsiLayoutBindingImpl;
import com.veldedex.kids.databinding.FragmentInstallLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers only for the layouts registered in its own static tables. Unknown ids give
 * null or 0 instead of an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts". This is
   * why the local constants below start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  /**
   * The local ids must stay positive and distinct, because getDataBinder treats any value of 0 or
   * less as unregistered and switches on the rest.
   */
  private static final int LAYOUT_ACTIVITYINDEXLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYPHONELAYOUT = 2;

  private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYSTEPONELAYOUT = 4;

  private static final int LAYOUT_ACTIVITYSTEPTWOLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYUSERNOTICE = 6;

  private static final int LAYOUT_ACTIVITYYINSILAYOUT = 7;

  private static final int LAYOUT_DIALOGFLOAT = 8;

  private static final int LAYOUT_DIALOGPREMSSIONLAYOUT = 9;

  private static final int LAYOUT_DIALOGWZALAYOUT = 10;

  private static final int LAYOUT_DIALOGYINSILAYOUT = 11;

  private static final int LAYOUT_FRAGMENTINSTALLLAYOUT = 12;

  static {
    // Each layout needs an entry here and a case in getDataBinder. A layout with no entry looks up
    // as 0, and getDataBinder returns null for it.
    layoutIds.put(R.layout.activity_index_layout, LAYOUT_ACTIVITYINDEXLAYOUT);
    layoutIds.put(R.layout.activity_phone_layout, LAYOUT_ACTIVITYPHONELAYOUT);
    layoutIds.put(R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
    layoutIds.put(R.layout.activity_stepone_layout, LAYOUT_ACTIVITYSTEPONELAYOUT);
    layoutIds.put(R.layout.activity_steptwo_layout, LAYOUT_ACTIVITYSTEPTWOLAYOUT);
    layoutIds.put(R.layout.activity_user_notice, LAYOUT_ACTIVITYUSERNOTICE);
    layoutIds.put(R.layout.activity_yinsi_layout, LAYOUT_ACTIVITYYINSILAYOUT);
    layoutIds.put(R.layout.dialog_float, LAYOUT_DIALOGFLOAT);
    layoutIds.put(R.layout.dialog_premssion_layout, LAYOUT_DIALOGPREMSSIONLAYOUT);
    layoutIds.put(R.layout.dialog_wza_layout, LAYOUT_DIALOGWZALAYOUT);
    layoutIds.put(R.layout.dialog_yinsi_layout, LAYOUT_DIALOGYINSILAYOUT);
    layoutIds.put(R.layout.fragment_install_layout, LAYOUT_FRAGMENTINSTALLLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is a resource id such as R.layout.dialog_float, not a local constant. An id missing
    // from layoutIds yields 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unregistered layouts skip all checks and fall through to return null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so untagged views of
      // other layouts never trigger the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0". For example, a view inflated from
      // activity_phone_layout with tag "layout/activity_phone_layout_0" gets an
      // ActivityPhoneLayoutBindingImpl. Any other non-null tag throws an IllegalArgumentException
      // that names the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINDEXLAYOUT: {
          if ("layout/activity_index_layout_0".equals(tag)) {
            return new ActivityIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELAYOUT: {
          if ("layout/activity_phone_layout_0".equals(tag)) {
            return new ActivityPhoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
          if ("layout/activity_setting_layout_0".equals(tag)) {
            return new ActivitySettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPONELAYOUT: {
          if ("layout/activity_stepone_layout_0".equals(tag)) {
            return new ActivitySteponeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stepone_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPTWOLAYOUT: {
          if ("layout/activity_steptwo_layout_0".equals(tag)) {
            return new ActivitySteptwoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_steptwo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERNOTICE: {
          if ("layout/activity_user_notice_0".equals(tag)) {
            return new ActivityUserNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYINSILAYOUT: {
          if ("layout/activity_yinsi_layout_0".equals(tag)) {
            return new ActivityYinsiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yinsi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFLOAT: {
          if ("layout/dialog_float_0".equals(tag)) {
            return new DialogFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_float is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMSSIONLAYOUT: {
          if ("layout/dialog_premssion_layout_0".equals(tag)) {
            return new DialogPremssionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premssion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWZALAYOUT: {
          if ("layout/dialog_wza_layout_0".equals(tag)) {
            return new DialogWzaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wza_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSILAYOUT: {
          if ("layout/dialog_yinsi_layout_0".equals(tag)) {
            return new DialogYinsiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTALLLAYOUT: {
          if ("layout/fragment_install_layout_0".equals(tag)) {
            return new FragmentInstallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_install_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, because every registered case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from failing
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the layouts has a case for the multi-view form. A registered layout whose first
      // view has a tag therefore still ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 rather than reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_float_0" returns R.layout.dialog_float. A tag not listed in
    // InnerLayoutIdLookup gives null here, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 is mapped, to "_all". Every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the androidx base-adapters implementation, created anew
    // on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps local binding-variable ids to their names for convertBrIdToString. Only id 0 is present.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse table for getLayoutId. Its keys must match the tag strings in getDataBinder
   * character for character, or a tag that binds correctly would look up as 0.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Adding a layout means updating four places together: a new local constant, a layoutIds
      // entry, a switch case with its tag string, and a matching entry here.
      sKeys.put("layout/activity_index_layout_0", com.veldedex.kids.R.layout.activity_index_layout);
      sKeys.put("layout/activity_phone_layout_0", com.veldedex.kids.R.layout.activity_phone_layout);
      sKeys.put("layout/activity_setting_layout_0", com.veldedex.kids.R.layout.activity_setting_layout);
      sKeys.put("layout/activity_stepone_layout_0", com.veldedex.kids.R.layout.activity_stepone_layout);
      sKeys.put("layout/activity_steptwo_layout_0", com.veldedex.kids.R.layout.activity_steptwo_layout);
      sKeys.put("layout/activity_user_notice_0", com.veldedex.kids.R.layout.activity_user_notice);
      sKeys.put("layout/activity_yinsi_layout_0", com.veldedex.kids.R.layout.activity_yinsi_layout);
      sKeys.put("layout/dialog_float_0", com.veldedex.kids.R.layout.dialog_float);
      sKeys.put("layout/dialog_premssion_layout_0", com.veldedex.kids.R.layout.dialog_premssion_layout);
      sKeys.put("layout/dialog_wza_layout_0", com.veldedex.kids.R.layout.dialog_wza_layout);
      sKeys.put("layout/dialog_yinsi_layout_0", com.veldedex.kids.R.layout.dialog_yinsi_layout);
      sKeys.put("layout/fragment_install_layout_0", com.veldedex.kids.R.layout.fragment_install_layout);
    }
  }
}
