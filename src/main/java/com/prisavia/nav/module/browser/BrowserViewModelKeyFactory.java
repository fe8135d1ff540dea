package com.prisavia.nav.module.browser;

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
public final class BrowserViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static BrowserViewModelKeyFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    return Preconditions.দ(BrowserViewModelModule.BrowserViewModelKey.key());
  }

  public static final class InstanceHolder {
    public static final BrowserViewModelKeyFactory INSTANCE = new BrowserViewModelKeyFactory();

    public static BrowserViewModelKeyFactory getInstance() {
      return INSTANCE;
    }
  }
}
