/*
 * Yields a StationEquipmentApi built from a Retrofit. get() resolves the stored provider,
 * NetworkModule.INSTANCE.provideStationEquipmentApi makes the API, and the result is checked for
 * null before it is returned. Nothing is kept between calls.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideStationEquipmentApiFactory implements Factory<StationEquipmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationEquipmentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationEquipmentApi get() {
    return provideStationEquipmentApi(retrofitProvider.get());
  }

  // There are two create overloads: this one wraps a javax.inject provider, and the next keeps an
  // internal Provider as given.
  public static NetworkModule_ProvideStationEquipmentApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationEquipmentApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideStationEquipmentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationEquipmentApiFactory(retrofitProvider);
  }

  // Usable without a factory instance; a null result throws.
  public static StationEquipmentApi provideStationEquipmentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStationEquipmentApi(retrofit));
  }
}
