/*
 * Builds another Retrofit from a NetworkConfig, Gson and OkHttpClient, delegating to
 * NetworkModule.INSTANCE.provideRetrofitPiv. get() resolves the three providers each time and
 * passes them to the static provideRetrofitPiv, which fails on a null result. The input types
 * match the plain Retrofit factory, so any distinct configuration comes from the providers wired
 * in and from the module method.
 */
package com.quavinia.digitalfactory.data.di;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.data.station.network.NetworkConfig;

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
public final class NetworkModule_ProvideRetrofitPivFactory implements Factory<Retrofit> {
  // Supplies the NetworkConfig that is handed to provideRetrofitPiv. It is queried again on every
  // get().
  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitPivFactory(Provider<NetworkConfig> networkConfigProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {
    this.networkConfigProvider = networkConfigProvider;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Evaluated left to right: config first, then Gson, then the HTTP client.
    return provideRetrofitPiv(networkConfigProvider.get(), gsonProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitPivFactory create(
      javax.inject.Provider<NetworkConfig> networkConfigProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    // The javax.inject providers are adapted with Providers.asDaggerProvider before being stored.
    return new NetworkModule_ProvideRetrofitPivFactory(Providers.asDaggerProvider(networkConfigProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(httpClientProvider));
  }

  public static NetworkModule_ProvideRetrofitPivFactory create(
      Provider<NetworkConfig> networkConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitPivFactory(networkConfigProvider, gsonProvider, httpClientProvider);
  }

  public static Retrofit provideRetrofitPiv(NetworkConfig networkConfig, Gson gson,
      OkHttpClient httpClient) {
    // Throws if provideRetrofitPiv returns null, so no null Retrofit leaves this factory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitPiv(networkConfig, gson, httpClient));
  }
}
