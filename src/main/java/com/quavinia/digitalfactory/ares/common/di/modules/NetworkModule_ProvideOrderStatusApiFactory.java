/*
 * Supplies an OrderStatusApi by reading a Retrofit from the held provider and passing it to
 * NetworkModule.provideOrderStatusApi. The provider is stored at construction and only read when
 * get() runs, so building the factory creates no Retrofit.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrderStatusApiFactory implements Factory<OrderStatusApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrderStatusApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderStatusApi get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // rather than returning it.
    return Preconditions.checkNotNull(
        module.provideOrderStatusApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderStatusApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrderStatusApiFactory(module, retrofitProvider);
  }
}
