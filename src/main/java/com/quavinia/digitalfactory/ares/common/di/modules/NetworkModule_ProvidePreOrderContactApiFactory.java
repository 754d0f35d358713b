/*
 * Supplies a PreOrderContactApi through NetworkModule.providePreOrderContactApi. It reads a
 * Retrofit from the held provider on every get() call and does no caching of its own.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderContactApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePreOrderContactApiFactory
    implements Factory<PreOrderContactApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePreOrderContactApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreOrderContactApi get() {
    // The Retrofit is resolved before the module is invoked. A null result fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePreOrderContactApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreOrderContactApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePreOrderContactApiFactory(module, retrofitProvider);
  }
}
