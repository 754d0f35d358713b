package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies the plain OkHttpClient, built from the cache and the network config.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public NetworkModule_ProvideHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpClient(cacheProvider.get(), networkConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, cacheProvider, networkConfigProvider);
  }
}
