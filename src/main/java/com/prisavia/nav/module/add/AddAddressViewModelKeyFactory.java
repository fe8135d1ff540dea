package com.prisavia.nav.module.add;

import factory.DaggerGenerated;
import factory.Factory;
import factory.Preconditions;
import factory.QualifierMetadata;
import factory.ScopeMetadata;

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
    return Preconditions.দ(AddAddressViewModelModule.AddAddressViewModelKey.key());
  }

  public static final class InstanceHolder {
    public static final AddAddressViewModelKeyFactory INSTANCE = new AddAddressViewModelKeyFactory();

    public static AddAddressViewModelKeyFactory getInstance() {
      return INSTANCE;
    }
  }
}
