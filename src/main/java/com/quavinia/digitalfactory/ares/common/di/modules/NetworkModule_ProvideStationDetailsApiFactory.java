/*
 * Supplies a StationDetailsApi by passing a Retrofit, resolved from the held provider on each
 * get() call, to NetworkModule.provideStationDetailsApi. This factory adds no caching or scoping
 * of its own.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStationDetailsApiFactory
    implements Factory<StationDetailsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationDetailsApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationDetailsApi get() {
    // The Retrofit is read before the module runs. A null API becomes a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideStationDetailsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StationDetailsApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationDetailsApiFactory(module, retrofitProvider);
  }
}
