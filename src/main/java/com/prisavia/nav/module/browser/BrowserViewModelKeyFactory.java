/*
 * Dagger factory that supplies BrowserViewModel's entry in Hilt's view model key set. It reads the
 * string from the module's key method and keeps no state.
 */
package com.prisavia.nav.module.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrowserViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static BrowserViewModelKeyFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // Throws if key returns null, because a provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(BrowserViewModelModule.BrowserViewModelKey.key());
  }

  // Holds the one shared instance, so create returns the same factory on every call.
  public static final class InstanceHolder {
    public static final BrowserViewModelKeyFactory INSTANCE = new BrowserViewModelKeyFactory();

    public static BrowserViewModelKeyFactory getInstance() {
      return INSTANCE;
    }
  }
}
