package com.prisavia.nav.module.manage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the PoiManageViewModel key for the Hilt view model key set.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PoiManageViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  /**
   * Must stay equal to PoiManageViewModel's full class name, the form every view model key here
   * takes.
   */
  public static String provideKey() {
    return "com.prisavia.nav.module.manage.PoiManageViewModel";
  }
}
