/*
 * Dagger factory that supplies the view-model class name for Hilt's key set by delegating to the
 * module method. Because the factory has no state, every caller shares one instance.
 */
package com.prisavia.nav.module.waypoi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static ViewModelKeySetProvider create() {
    // The holder class gives lazy, thread-safe creation of the single instance.
    return InstanceHolder.instance();
  }

  /**
   * The name comes from AddWayPoiViewModel_HiltModules and must match the string map key used there.
   */
  public static String provideKey() {
    // A null return from the module method raises an exception here instead of putting a null key
    // into the set.
    return Preconditions.checkNotNullFromProvides(AddWayPoiViewModel_HiltModules.AddWayPoiViewModelKey.provideClassName());
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}
