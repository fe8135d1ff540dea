package com.prisavia.nav.module.waypoi;

import binding.GeneratedMarker;
import binding.KeyUtil;
import binding.QualifierInfo;
import binding.ScopeInfo;
import binding.Supplier;

/**
 * Supplies the class-name key that marks AddWayPoiViewModel as part of the view model key set.
 */
@QualifierInfo("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeInfo
@GeneratedMarker
public final class ViewModelKeySetProvider implements Supplier<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  /**
   * The name comes from LoadResult and must match the string map key used there.
   */
  public static String provideKey() {
    return KeyUtil.checkNotNullFromProvides(LoadResult.AddWayPoiViewModelKey.provideClassName());
  }

  /**
   * Holder idiom: one shared, lazily loaded instance, since the provider keeps no state.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}
