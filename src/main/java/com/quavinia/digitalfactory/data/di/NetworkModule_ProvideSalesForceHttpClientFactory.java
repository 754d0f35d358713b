/*
 * Supplies an OkHttpClient through provideSalesForceHttpClient: get() resolves an AuthInterceptor,
 * a Cache and a NetworkConfig from three providers, in that order, and passes all three to
 * NetworkModule.INSTANCE. It takes the same Cache and NetworkConfig input types as the default
 * client factory plus the AuthInterceptor. Nothing is cached here, so each get() repeats all three
 * requests and the module call.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.network.AuthInterceptor;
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
public final class NetworkModule_ProvideSalesForceHttpClientFactory implements Factory<OkHttpClient> {
  // The input the default client factory does not take; it is resolved first in get().
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public NetworkModule_ProvideSalesForceHttpClientFactory(Provider<AuthInterceptor> authInterceptorProvider, Provider<Cache> cacheProvider, Provider<NetworkConfig> networkConfigProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments resolve left to right, so a failure in the AuthInterceptor provider stops get()
    // before the cache or config is requested.
    return provideSalesForceHttpClient(authInterceptorProvider.get(), cacheProvider.get(), networkConfigProvider.get());
  }

  public static NetworkModule_ProvideSalesForceHttpClientFactory create(javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<Cache> cacheProvider, javax.inject.Provider<NetworkConfig> networkConfigProvider) {
    // All three javax providers are wrapped one by one with Providers.asDaggerProvider.
    return new NetworkModule_ProvideSalesForceHttpClientFactory(Providers.asDaggerProvider(authInterceptorProvider), Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(networkConfigProvider));
  }

  public static NetworkModule_ProvideSalesForceHttpClientFactory create(Provider<AuthInterceptor> authInterceptorProvider, Provider<Cache> cacheProvider, Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkModule_ProvideSalesForceHttpClientFactory(authInterceptorProvider, cacheProvider, networkConfigProvider);
  }

  public static OkHttpClient provideSalesForceHttpClient(AuthInterceptor authInterceptor, Cache cache, NetworkConfig networkConfig) {
    // A null client from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesForceHttpClient(authInterceptor, cache, networkConfig));
  }
}
