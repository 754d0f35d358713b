/*
 * Produces a Retrofit by feeding NetworkConfig, Gson and an OkHttpClient into
 * NetworkModule.providePreOrderAuthenticatedRetrofit. Which client arrives is decided by the
 * binding behind httpClientProvider; this factory only forwards what that provider returns.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<NetworkConfig> networkConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Only stores the three providers; none is read until get() runs.
   */
  public NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory(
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
    // Arguments resolve in the order config, Gson, client. A null Retrofit from the module is
    // rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNull(
        module.providePreOrderAuthenticatedRetrofit(
            networkConfigProvider.get(), gsonProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory(
        module, networkConfigProvider, gsonProvider, httpClientProvider);
  }
}
