/*
 * Turns a Retrofit into a StationApi: get() reads the stored Retrofit provider and hands its value
 * to NetworkModule.INSTANCE.provideStationApi, whose result must be non-null.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.remote.StationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideStationApiFactory implements Factory<StationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationApi get() {
    return provideStationApi(retrofitProvider.get());
  }

  // Adapts a javax.inject provider so the constructor always receives the internal Provider type.
  public static NetworkModule_ProvideStationApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideStationApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationApiFactory(retrofitProvider);
  }

  // Static, so callers holding a Retrofit can build the API without a factory instance; it throws
  // instead of returning null.
  public static StationApi provideStationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStationApi(retrofit));
  }
}
