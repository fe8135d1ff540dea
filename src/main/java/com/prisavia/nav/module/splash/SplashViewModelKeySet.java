/*
 * Dagger factory that supplies the SplashViewModel key string to Hilt's ViewModel key set. get and
 * provideKey both read the string from SplashViewModel_HiltModules.KeyModule through a non-null
 * check, while create returns the single instance held by the nested holder class.
 */
package com.prisavia.nav.module.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class SplashViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static SplashViewModelKeySet create() {
    return SplashViewModelKeySetHolder.instance();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(SplashViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SplashViewModelKeySetHolder {
    public static final SplashViewModelKeySet INSTANCE = new SplashViewModelKeySet();

    public static SplashViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
