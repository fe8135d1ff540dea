package com.prisavia.nav.module.splash;

import support.Checks;
import support.Injected;
import support.Generated;
import support.ScopeMetadata;
import support.Supplier;

@Injected("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@Generated
public final class SplashViewModelKeySet implements Supplier<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static SplashViewModelKeySet create() {
    return SplashViewModelKeySetHolder.instance();
  }

  public static String provideKey() {
    return Checks.requireNonNull(SplashViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SplashViewModelKeySetHolder {
    public static final SplashViewModelKeySet INSTANCE = new SplashViewModelKeySet();

    public static SplashViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
