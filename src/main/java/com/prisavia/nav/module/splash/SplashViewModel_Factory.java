package com.prisavia.nav.module.splash;

import inject.Provider;

import com.google.gson.Gson;

import support.Injected;
import support.ScopeMetadata;
import support.Generated;
import support.Supplier;

@Injected
@ScopeMetadata
@Generated
public final class SplashViewModel_Factory implements Supplier<SplashViewModel> {
  public final Provider<Gson> gsonProvider;

  public SplashViewModel_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(gsonProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<Gson> gsonProvider) {
    return new SplashViewModel_Factory(gsonProvider);
  }

  public static SplashViewModel newInstance(Gson gson) {
    return new SplashViewModel(gson);
  }
}
