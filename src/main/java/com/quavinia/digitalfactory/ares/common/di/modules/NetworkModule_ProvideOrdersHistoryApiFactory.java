/*
 * Supplies an OrdersHistoryApi from NetworkModule.provideOrdersHistoryApi. It does so by reading
 * one Retrofit from the held provider on each get() call. Nothing is cached here, so every call
 * reaches the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrdersHistoryApiFactory
    implements Factory<OrdersHistoryApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrdersHistoryApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersHistoryApi get() {
    // The Retrofit is resolved first, then the module runs. A null API is turned into a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideOrdersHistoryApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrdersHistoryApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrdersHistoryApiFactory(module, retrofitProvider);
  }
}
