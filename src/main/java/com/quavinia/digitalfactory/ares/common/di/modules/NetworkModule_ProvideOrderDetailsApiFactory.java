/*
 * Turns a Retrofit into an OrderDetailApi through NetworkModule.provideOrderDetailsApi. Each get()
 * first reads the held Retrofit provider and then asks the module again. Whether the same Retrofit
 * comes back each time depends on how that provider is bound, not on this factory.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrderDetailsApiFactory implements Factory<OrderDetailApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrderDetailsApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderDetailApi get() {
    // A null API from the module stops here with a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideOrderDetailsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrderDetailsApiFactory(module, retrofitProvider);
  }
}
