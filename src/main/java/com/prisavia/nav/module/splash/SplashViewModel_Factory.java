/*
 * Dagger factory that builds SplashViewModel. get takes a Gson from the provider passed to create
 * and hands it to newInstance, so each call returns a new ViewModel, and newInstance also allows
 * direct construction from an existing Gson.
 */
package com.prisavia.nav.module.splash;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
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
