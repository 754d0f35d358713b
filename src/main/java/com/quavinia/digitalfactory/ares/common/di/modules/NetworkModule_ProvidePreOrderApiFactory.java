/*
 * Supplies a PreOrderApi from NetworkModule.providePreOrderApi. It reads a Retrofit from the held
 * provider on every get() call and leaves any reuse of that Retrofit to the provider's own
 * binding.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePreOrderApiFactory implements Factory<PreOrderApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePreOrderApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreOrderApi get() {
    // The module's result is checked for null before it is returned, so a missing PreOrderApi
    // fails right here.
    return Preconditions.checkNotNull(
        module.providePreOrderApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreOrderApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePreOrderApiFactory(module, retrofitProvider);
  }
}
