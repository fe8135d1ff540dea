/*
 * Dagger factory for BrowserViewModel, which needs no dependencies. One shared factory instance
 * creates a new view model on each get call.
 */
package com.prisavia.nav.module.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrowserViewModelFactory implements Factory<BrowserViewModel> {
  @Override
  public BrowserViewModel get() {
    return newInstance();
  }

  public static BrowserViewModelFactory create() {
    return InstanceHolder.getInstance();
  }

  public static BrowserViewModel newInstance() {
    return new BrowserViewModel();
  }

  public static final class InstanceHolder {
    /**
     * The single factory instance, created when InstanceHolder is first used.
     */
    public static final BrowserViewModelFactory INSTANCE = new BrowserViewModelFactory();

    public static BrowserViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
