/*
 * Provides one ApiService for the app-wide component. It uses an OkHttp client built under
 * API_NAME, a Gson converter using the injected Gson, RxJava 3 call adapters and a fixed base URL.
 */
package app.network.di;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import api.ApiService;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import app.net2.HttpClientFactory;

@Module
@InstallIn(SingletonComponent.class)
public class ApiModule {
  @Provides
  @Singleton
  public static ApiService provideApiService(Gson gson) {
    OkHttpClient client = HttpClientFactory.buildHttpClient(API_NAME, false);
    // Retrofit builds the ApiService implementation from the interface. The converter order
    // decides which factory handles each body, and here only Gson is registered.
    return new Retrofit.Builder().client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .baseUrl("https://project-api.example").build().create(ApiService.class);
  }

  public static final String API_NAME = "ProjectApi";
}
