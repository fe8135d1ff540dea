package com.prisavia.nav;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's data binding mapper: layout id to its binding. A layout's binding is the class named
 * after it in com.prisavia.nav.databinding (activity_browser: ActivityBrowserBindingImpl), built
 * on the inflated root, whose tag must be "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 30 matches the 30 layouts put below. A layout left out of this table gets no binding
   * from this mapper.
   */
  private static final SparseArray<String> LAYOUTS = new SparseArray<>(30);

  static {
    LAYOUTS.put(R.layout.activity_about_us, "activity_about_us");
    LAYOUTS.put(R.layout.activity_add_address, "activity_add_address");
    LAYOUTS.put(R.layout.activity_add_way_poi, "activity_add_way_poi");
    LAYOUTS.put(R.layout.activity_browser, "activity_browser");
    LAYOUTS.put(R.layout.activity_navigation, "activity_navigation");
    LAYOUTS.put(R.layout.activity_navigation_plan, "activity_navigation_plan");
    LAYOUTS.put(R.layout.activity_poi_manage, "activity_poi_manage");
    LAYOUTS.put(R.layout.activity_search, "activity_search");
    LAYOUTS.put(R.layout.activity_search_detail, "activity_search_detail");
    LAYOUTS.put(R.layout.dialog_ad_loading, "dialog_ad_loading");
    LAYOUTS.put(R.layout.dialog_ad_request, "dialog_ad_request");
    LAYOUTS.put(R.layout.dialog_agreement, "dialog_agreement");
    LAYOUTS.put(R.layout.fragment_homepage, "fragment_homepage");
    LAYOUTS.put(R.layout.fragment_mine, "fragment_mine");
    LAYOUTS.put(R.layout.item_add_address_layout, "item_add_address_layout");
    LAYOUTS.put(R.layout.item_add_poi_list, "item_add_poi_list");
    LAYOUTS.put(R.layout.item_add_way_poi_list, "item_add_way_poi_list");
    LAYOUTS.put(R.layout.item_common_address_list, "item_common_address_list");
    LAYOUTS.put(R.layout.item_history_address_list, "item_history_address_list");
    LAYOUTS.put(R.layout.item_main_tab_layout, "item_main_tab_layout");
    LAYOUTS.put(R.layout.item_nav_bus_detail, "item_nav_bus_detail");
    LAYOUTS.put(R.layout.item_nav_bus_plan_list, "item_nav_bus_plan_list");
    LAYOUTS.put(R.layout.item_navi_plan_type, "item_navi_plan_type");
    LAYOUTS.put(R.layout.item_navi_plan_ways, "item_navi_plan_ways");
    LAYOUTS.put(R.layout.item_navi_point_list, "item_navi_point_list");
    LAYOUTS.put(R.layout.item_poi_manage_list, "item_poi_manage_list");
    LAYOUTS.put(R.layout.item_search_list, "item_search_list");
    LAYOUTS.put(R.layout.layout_homepage_button, "layout_homepage_button");
    LAYOUTS.put(R.layout.layout_item_settings, "layout_item_settings");
    LAYOUTS.put(R.layout.layout_marker_navigated, "layout_marker_navigated");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = LAYOUTS.get(layoutId);
    // An unlisted layout id gives null rather than an error.
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The root tag must match exactly; for example, activity_browser needs
    // "layout/activity_browser_0".
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    StringBuilder className = new StringBuilder("com.prisavia.nav.databinding.");
    // Each underscore part is capitalized and joined: item_navi_point_list gives
    // ItemNaviPointList. A name must not hold two underscores in a row, since charAt(0) needs a
    // character.
    for (String part : name.split("_")) {
      className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    try {
      // The class is found by name at run time, so a renamed binding class fails only here, as
      // IllegalStateException.
      return (ViewDataBinding) Class.forName(className.append("BindingImpl").toString())
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (InvocationTargetException e) {
      // An unchecked exception from the binding's constructor is rethrown unwrapped, so callers
      // see the real cause.
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding class for layout " + name, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: no layout here is bound over several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A linear scan over the 30 entries. A tag of no listed layout gives 0, which is never a valid
    // resource id.
    for (int i = 0; i < LAYOUTS.size(); i++) {
      if (("layout/" + LAYOUTS.valueAt(i) + "_0").equals(tag)) {
        return LAYOUTS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's base adapters mapper is added so its bindings are found as well.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
