/*
 * Turns a layout resource id and an inflated view into the matching data binding object for nine
 * layouts in this app. getDataBinder first maps the R.layout id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag names that same layout before it
 * builds the matching BindingImpl class. getLayoutId runs the reverse path, from a tag string back
 * to the R.layout id, and convertBrIdToString turns a BR id into its name. The two nested holder
 * classes keep their maps apart, so each map is filled only when it is first read.
 */
package com.jalsaren.homelibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.databinding.ActivityPlusEditBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentLibraricsChildRecommendBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindCreateBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindDateBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindFamilyBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindRangeBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindRepeatBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindTypeBindingImpl;
import com.jalsaren.homelibrary.databinding.FragmentRemindUserMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean that this class does not handle the layout.
   */
  private static final int LAYOUT_ACTIVITYPLUSEDIT = 1;

  private static final int LAYOUT_FRAGMENTLIBRARICSCHILDRECOMMEND = 2;

  private static final int LAYOUT_FRAGMENTREMINDCREATE = 3;

  private static final int LAYOUT_FRAGMENTREMINDDATE = 4;

  private static final int LAYOUT_FRAGMENTREMINDFAMILY = 5;

  private static final int LAYOUT_FRAGMENTREMINDRANGE = 6;

  private static final int LAYOUT_FRAGMENTREMINDREPEAT = 7;

  private static final int LAYOUT_FRAGMENTREMINDTYPE = 8;

  private static final int LAYOUT_FRAGMENTREMINDUSERMAIN = 9;

  /**
   * Sized for the nine layouts put into it below; it is filled once when the class is initialized
   * and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plus_edit, LAYOUT_ACTIVITYPLUSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_librarics_child_recommend, LAYOUT_FRAGMENTLIBRARICSCHILDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_create, LAYOUT_FRAGMENTREMINDCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_date, LAYOUT_FRAGMENTREMINDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_family, LAYOUT_FRAGMENTREMINDFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_range, LAYOUT_FRAGMENTREMINDRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_repeat, LAYOUT_FRAGMENTREMINDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_type, LAYOUT_FRAGMENTREMINDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_user_main, LAYOUT_FRAGMENTREMINDUSERMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which fails the check below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout carries a tag of the form layout/<name>_0. A missing tag means
      // the view did not come from a binding layout, so it is treated as an error rather than as a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: passing R.layout.fragment_remind_date maps to local id 4. The view must then
      // carry the tag layout/fragment_remind_date_0, or an IllegalArgumentException reports the
      // tag it actually got.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPLUSEDIT: {
          if ("layout/activity_plus_edit_0".equals(tag)) {
            return new ActivityPlusEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plus_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARICSCHILDRECOMMEND: {
          if ("layout/fragment_librarics_child_recommend_0".equals(tag)) {
            return new FragmentLibraricsChildRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_librarics_child_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDCREATE: {
          if ("layout/fragment_remind_create_0".equals(tag)) {
            return new FragmentRemindCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDDATE: {
          if ("layout/fragment_remind_date_0".equals(tag)) {
            return new FragmentRemindDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDFAMILY: {
          if ("layout/fragment_remind_family_0".equals(tag)) {
            return new FragmentRemindFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDRANGE: {
          if ("layout/fragment_remind_range_0".equals(tag)) {
            return new FragmentRemindRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_range is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDREPEAT: {
          if ("layout/fragment_remind_repeat_0".equals(tag)) {
            return new FragmentRemindRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDTYPE: {
          if ("layout/fragment_remind_type_0".equals(tag)) {
            return new FragmentRemindTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDUSERMAIN: {
          if ("layout/fragment_remind_user_main_0".equals(tag)) {
            return new FragmentRemindUserMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remind_user_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup; every handled id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the presence of the first view's tag is checked. No branch builds a
    // binding here, so the method returns null for any input that does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/fragment_remind_type_0 returns R.layout.fragment_remind_type. The
    // null check comes before unboxing, so an unknown tag gives 0 rather than a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any BR id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base adapters mapper as the single dependency, so the bindings it provides can
    // be found alongside these nine.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, and so fills sKeys, only on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Each key must match the tag checked
   * in the matching getDataBinder case, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_plus_edit_0", R.layout.activity_plus_edit);
      sKeys.put("layout/fragment_librarics_child_recommend_0", R.layout.fragment_librarics_child_recommend);
      sKeys.put("layout/fragment_remind_create_0", R.layout.fragment_remind_create);
      sKeys.put("layout/fragment_remind_date_0", R.layout.fragment_remind_date);
      sKeys.put("layout/fragment_remind_family_0", R.layout.fragment_remind_family);
      sKeys.put("layout/fragment_remind_range_0", R.layout.fragment_remind_range);
      sKeys.put("layout/fragment_remind_repeat_0", R.layout.fragment_remind_repeat);
      sKeys.put("layout/fragment_remind_type_0", R.layout.fragment_remind_type);
      sKeys.put("layout/fragment_remind_user_main_0", R.layout.fragment_remind_user_main);
    }
  }
}
