/*
 * Produces a second OkHttpClient from the same three inputs (Cache, NetworkConfig,
 * HeaderInterceptor), delegating to NetworkModule.INSTANCE.provideHttpClientPiv instead of
 * provideHttpClient. get() pulls each dependency from its provider on every call and forwards them
 * to the static provideHttpClientPiv, which checks that the result is non-null. Any difference
 * from the plain client comes from the module method, not from this class.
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
public final class NetworkModule_ProvideHttpClientPivFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public NetworkModule_ProvideHttpClientPivFactory(Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The dependencies are fetched in argument order: the cache, then the config, then the
    // interceptor. No value is kept between calls.
    return provideHttpClientPiv(cacheProvider.get(), networkConfigProvider.get(), headerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientPivFactory create(
      javax.inject.Provider<Cache> cacheProvider,
      javax.inject.Provider<NetworkConfig> networkConfigProvider,
      javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider) {
    // Adapts javax.inject providers with Providers.asDaggerProvider and then uses the same
    // constructor as the other overload.
    return new NetworkModule_ProvideHttpClientPivFactory(Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(networkConfigProvider), Providers.asDaggerProvider(headerInterceptorProvider));
  }

  public static NetworkModule_ProvideHttpClientPivFactory create(Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientPivFactory(cacheProvider, networkConfigProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideHttpClientPiv(Cache cache, NetworkConfig networkConfig,
      HeaderInterceptor headerInterceptor) {
    // The non-null check turns a null return from provideHttpClientPiv into an immediate failure
    // at the point of provision.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClientPiv(cache, networkConfig, headerInterceptor));
  }
}
