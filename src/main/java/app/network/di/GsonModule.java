/*
 * Binds a default-configured Gson as a singleton in the app-wide component.
 */
package app.network.di;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class GsonModule {
  @Provides
  @Singleton
  public static Gson provideGson() {
    return new Gson();
  }
}
