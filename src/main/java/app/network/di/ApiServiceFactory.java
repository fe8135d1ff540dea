/*
 * Supplies ApiService for injection. get() takes Gson from its provider and delegates to
 * ApiModule.provideApiService. checkNotNullFromProvides throws if that provider method returns
 * null. The static create and provideApiService allow use without holding a factory instance.
 */
package app.network.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import api.ApiService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceFactory implements Factory<ApiService> {
  public final Provider<Gson> gsonProvider;

  public ApiServiceFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(gsonProvider.get());
  }

  public static ApiServiceFactory create(Provider<Gson> gsonProvider) {
    return new ApiServiceFactory(gsonProvider);
  }

  public static ApiService provideApiService(Gson gson) {
    return Preconditions.checkNotNullFromProvides(ApiModule.provideApiService(gson));
  }
}
