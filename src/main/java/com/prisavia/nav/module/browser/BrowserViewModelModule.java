package com.prisavia.nav.module.browser;

import androidx.lifecycle.ViewModel;

import codegen.OriginatingElement;
import components.ActivityRetainedComponent;
import components.ViewModelComponent;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import hilt.InstallIn;
import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

@OriginatingElement(
    topLevelClass = BrowserViewModel.class
)
public final class BrowserViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BrowserViewModelBinding {
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.browser.BrowserViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BrowserViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class BrowserViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.prisavia.nav.module.browser.BrowserViewModel";
    }
  }
}
