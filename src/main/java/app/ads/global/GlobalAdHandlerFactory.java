/*
 * Supplies GlobalAdHandler instances for injection. get() takes a Gson from the stored provider
 * and builds the handler through newInstance. Each call builds a new handler, and each new handler
 * schedules its own first ad check on construction.
 */
package app.ads.global;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalAdHandlerFactory implements Factory<GlobalAdHandler> {
  public final Provider<Gson> gsonProvider;

  public GlobalAdHandlerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GlobalAdHandler get() {
    return newInstance(gsonProvider.get());
  }

  public static GlobalAdHandlerFactory create(Provider<Gson> gsonProvider) {
    return new GlobalAdHandlerFactory(gsonProvider);
  }

  public static GlobalAdHandler newInstance(Gson gson) {
    return new GlobalAdHandler(gson);
  }
}
