/*
 * Supplies the default OkHttpClient: get() takes a Cache and a NetworkConfig from their providers
 * and passes them to NetworkModule.INSTANCE.provideDefaultHttpClient. No client is kept between
 * calls, so each get() asks both providers again and calls the module again.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideDefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public NetworkModule_ProvideDefaultHttpClientFactory(Provider<Cache> cacheProvider, Provider<NetworkConfig> networkConfigProvider) {
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is resolved before the NetworkConfig, by Java's left-to-right argument order; a
    // failure in the first stops the second.
    return provideDefaultHttpClient(cacheProvider.get(), networkConfigProvider.get());
  }

  public static NetworkModule_ProvideDefaultHttpClientFactory create(javax.inject.Provider<Cache> cacheProvider, javax.inject.Provider<NetworkConfig> networkConfigProvider) {
    // Each javax provider is wrapped by Providers.asDaggerProvider before construction.
    return new NetworkModule_ProvideDefaultHttpClientFactory(Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(networkConfigProvider));
  }

  public static NetworkModule_ProvideDefaultHttpClientFactory create(Provider<Cache> cacheProvider, Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkModule_ProvideDefaultHttpClientFactory(cacheProvider, networkConfigProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(Cache cache, NetworkConfig networkConfig) {
    // A null client from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDefaultHttpClient(cache, networkConfig));
  }
}
