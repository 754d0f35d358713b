/*
 * Supplies a StationApi from NetworkModule.provideStationApi. It uses a Retrofit that the held
 * provider returns at the moment get() runs, not at construction.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.station.StationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStationApiFactory implements Factory<StationApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationApi get() {
    // A null StationApi from the module is rejected with a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideStationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StationApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationApiFactory(module, retrofitProvider);
  }
}
