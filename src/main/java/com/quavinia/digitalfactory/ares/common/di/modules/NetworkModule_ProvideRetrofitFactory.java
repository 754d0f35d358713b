/*
 * Holds providers for NetworkConfig, Gson and an OkHttpClient and combines them through
 * NetworkModule.provideRetrofit whenever get() is called. Nothing is resolved at construction, and
 * nothing is cached between calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit that takes NetworkConfig, Gson and an OkHttpClient. The Pellatro variant
 * passes no NetworkConfig.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Stores the module and the three providers in the same order that get() later reads them.
   */
  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Config is read first, then Gson, then the client. An exception from any provider skips the
    // module call. A null Retrofit from the module is turned into a NullPointerException rather
    // than handed on.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            networkConfigProvider.get(), gsonProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it returns the factory typed as Factory<Retrofit>.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, networkConfigProvider, gsonProvider, httpClientProvider);
  }
}
