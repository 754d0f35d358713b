/*
 * Assembles a Retrofit from a NetworkConfig, a Gson instance and an OkHttpClient through
 * NetworkModule.INSTANCE.providePreOrderAuthenticatedRetrofit. get() resolves all three providers
 * on every call and passes them to the static method of the same name, which checks the result is
 * non-null. The class keeps no state beyond the providers, so repeated get() calls may build fresh
 * Retrofit objects unless the module itself reuses them.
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
public final class NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory implements Factory<Retrofit> {
  // Holds the config provider. Which NetworkConfig binding it points to is fixed when the factory
  // is constructed.
  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<Gson> gsonProvider;

  // Which OkHttpClient is supplied depends on the provider passed in. This class does not pick
  // between client bindings.
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory(
      Provider<NetworkConfig> networkConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.networkConfigProvider = networkConfigProvider;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right: config, then Gson, then the HTTP client.
    return providePreOrderAuthenticatedRetrofit(networkConfigProvider.get(), gsonProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory create(
      javax.inject.Provider<NetworkConfig> networkConfigProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    // The javax.inject overload wraps each provider with Providers.asDaggerProvider before
    // construction.
    return new NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory(Providers.asDaggerProvider(networkConfigProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(httpClientProvider));
  }

  public static NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory create(
      Provider<NetworkConfig> networkConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory(networkConfigProvider, gsonProvider, httpClientProvider);
  }

  public static Retrofit providePreOrderAuthenticatedRetrofit(NetworkConfig networkConfig,
      Gson gson, OkHttpClient httpClient) {
    // Ensures the module never hands a null Retrofit to consumers of this binding.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePreOrderAuthenticatedRetrofit(networkConfig, gson, httpClient));
  }
}
