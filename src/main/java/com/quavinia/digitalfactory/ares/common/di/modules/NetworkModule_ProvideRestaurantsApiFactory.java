/*
 * Supplies a RestaurantsApi from NetworkModule.provideRestaurantsApi. It reads a Retrofit from the
 * held provider each time get() runs and leaves any reuse of that Retrofit to the provider's
 * binding.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.restaurants.RestaurantsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestaurantsApiFactory
    implements Factory<RestaurantsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRestaurantsApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestaurantsApi get() {
    // checkNotNull returns a non-null RestaurantsApi unchanged and throws a NullPointerException
    // with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideRestaurantsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantsApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestaurantsApiFactory(module, retrofitProvider);
  }
}
