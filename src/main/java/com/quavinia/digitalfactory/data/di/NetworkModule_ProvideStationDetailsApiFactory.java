/*
 * Produces a StationDetailsApi on each get() by resolving the stored Retrofit provider and passing
 * that Retrofit to NetworkModule.INSTANCE.provideStationDetailsApi. The factory holds only the
 * provider and caches nothing.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideStationDetailsApiFactory implements Factory<StationDetailsApi> {
  // Set once in the constructor and never replaced, so every call reads the same provider.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationDetailsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationDetailsApi get() {
    return provideStationDetailsApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStationDetailsApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationDetailsApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideStationDetailsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationDetailsApiFactory(retrofitProvider);
  }

  // Wraps the module call so that a null StationDetailsApi fails at once with an exception.
  public static StationDetailsApi provideStationDetailsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStationDetailsApi(retrofit));
  }
}
