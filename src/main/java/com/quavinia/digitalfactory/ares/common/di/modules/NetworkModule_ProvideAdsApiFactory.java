package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.ads.AdsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AdsApi from the Retrofit this factory receives.
 */
public final class NetworkModule_ProvideAdsApiFactory implements Factory<AdsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAdsApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsApi get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsApi> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAdsApiFactory(module, retrofitProvider);
  }
}
