/*
 * Supplies a Retrofit through provideAzureLogRetrofit: get() takes a Gson and an OkHttpClient from
 * their providers and passes both to NetworkModule.INSTANCE. Each get() requests both inputs again
 * and calls the module again, since nothing is cached here.
 */
package com.quavinia.digitalfactory.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAzureLogRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideAzureLogRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is requested before the HTTP client, following Java's left-to-right argument order.
    return provideAzureLogRetrofit(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAzureLogRetrofitFactory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    // Both javax providers are wrapped separately with Providers.asDaggerProvider.
    return new NetworkModule_ProvideAzureLogRetrofitFactory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideAzureLogRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideAzureLogRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideAzureLogRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module returns no Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAzureLogRetrofit(gson, okHttpClient));
  }
}
