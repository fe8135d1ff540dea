package app.network.di;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;

import e0.ucbd_2;

/**
 * Supplies one app-wide Gson with default settings.
 */
@Module
@InstallIn(ucbd_2.class)
public class GsonModule {
  @Provides
  @Singleton
  public static Gson provideGson() {
    return new Gson();
  }
}
