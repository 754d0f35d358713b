/*
 * Hands out a StationInfoApi. get() obtains a Retrofit from its single provider, forwards it to
 * NetworkModule.INSTANCE.provideStationInfoApi and rejects a null result. Each call repeats both
 * steps, as the factory holds no instance.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.stationinfo.StationInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideStationInfoApiFactory implements Factory<StationInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStationInfoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationInfoApi get() {
    // The provider is resolved here rather than in the constructor, so the Retrofit is first
    // requested only when a StationInfoApi is asked for.
    return provideStationInfoApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStationInfoApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationInfoApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideStationInfoApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStationInfoApiFactory(retrofitProvider);
  }

  // Throws if the module returns null.
  public static StationInfoApi provideStationInfoApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStationInfoApi(retrofit));
  }
}
