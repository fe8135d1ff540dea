/*
 * Dagger factory that supplies the string key marking AddAddressViewModel in Hilt's view model key
 * set. It delegates to the module's key method and is stateless.
 */
package com.prisavia.nav.module.add;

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
public final class AddAddressViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static AddAddressViewModelKeyFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if key returns null, because a provides method may not yield
    // null.
    return Preconditions.checkNotNullFromProvides(AddAddressViewModelModule.AddAddressViewModelKey.key());
  }

  // Holds the one shared instance, so create returns the same factory on every call.
  public static final class InstanceHolder {
    public static final AddAddressViewModelKeyFactory INSTANCE = new AddAddressViewModelKeyFactory();

    public static AddAddressViewModelKeyFactory getInstance() {
      return INSTANCE;
    }
  }
}
