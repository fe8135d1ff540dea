/*
 * Holds typed references to the five views of the item_add_way_poi_list row and the three values
 * bound into it: a click listener, a position and a point-of-interest item. Callers get an
 * instance from an inflate overload, which builds the layout, or from bind, which wraps a view
 * that is already inflated. Every one of these resolves to that single layout id. The setters are
 * abstract, so the concrete subclass decides whether a new value refreshes any view.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;

public abstract class ItemAddWayPoiListBinding extends ViewDataBinding {
  @NonNull
  public final View divideLine;

  @NonNull
  public final EditText etPoiName;

  @NonNull
  public final ImageView ivPointIcon;

  @NonNull
  public final ImageView iconRemove;

  @NonNull
  public final ImageView ivDrag;

  /**
   * Backing field for the listener. setClickListener stores it, getClickListener returns it, and
   * the subclass reads it when it applies bindings.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public Integer mPosition;

  @Bindable
  public PoiItemV2 mPoiItem;

  /**
   * The five views are final and marked non-null, so they must already be found in the inflated
   * hierarchy. _localFieldCount goes unchanged to the base class.
   */
  public ItemAddWayPoiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideLine, EditText etPoiName, ImageView ivPointIcon, ImageView iconRemove,
      ImageView ivDrag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideLine = divideLine;
    this.etPoiName = etPoiName;
    this.ivPointIcon = ivPointIcon;
    this.iconRemove = iconRemove;
    this.ivDrag = ivDrag;
  }

  /**
   * Null is accepted. Storing a value does not have to redraw anything; the implementation decides
   * that.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setPoiItem(@Nullable PoiItemV2 poiItem);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public PoiItemV2 getPoiItem() {
    return mPoiItem;
  }

  @NonNull
  public static ItemAddWayPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. With attachToRoot false, root only supplies layout
    // parameters; with true, the row is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddWayPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddWayPoiListBinding>inflateInternal(inflater, R.layout.item_add_way_poi_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddWayPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddWayPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ItemAddWayPoiListBinding>inflateInternal(inflater, R.layout.item_add_way_poi_list, null, false, component);
  }

  public static ItemAddWayPoiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddWayPoiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build. The cast assumes the view was
    // inflated from item_add_way_poi_list.
    return (ItemAddWayPoiListBinding)bind(component, view, R.layout.item_add_way_poi_list);
  }
}
