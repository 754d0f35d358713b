/*
 * Builds an OkHttpClient by handing a Cache, a NetworkConfig and a HeaderInterceptor to
 * NetworkModule.INSTANCE.provideHttpClient. get() resolves the three providers and passes their
 * values to the static provideHttpClient, which enforces a non-null result. The two create
 * overloads differ only in the provider type they accept, and the javax.inject form is adapted
 * first. Nothing is cached here, so each get() yields whatever the module returns for that call.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.network.HeaderInterceptor;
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
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the cache is requested first, then the config,
    // then the interceptor. If an earlier provider throws, the later ones are never queried.
    return provideHttpClient(cacheProvider.get(), networkConfigProvider.get(), headerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      javax.inject.Provider<Cache> cacheProvider,
      javax.inject.Provider<NetworkConfig> networkConfigProvider,
      javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so that the
    // constructor only ever stores the dagger.internal type.
    return new NetworkModule_ProvideHttpClientFactory(Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(networkConfigProvider), Providers.asDaggerProvider(headerInterceptorProvider));
  }

  public static NetworkModule_ProvideHttpClientFactory create(Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(cacheProvider, networkConfigProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(Cache cache, NetworkConfig networkConfig,
      HeaderInterceptor headerInterceptor) {
    // A null client from the module raises an exception here instead of reaching whatever injected
    // it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(cache, networkConfig, headerInterceptor));
  }
}
