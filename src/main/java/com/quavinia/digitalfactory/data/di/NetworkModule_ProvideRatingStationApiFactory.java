/*
 * Wraps a Retrofit instance into a RatingStationApi by calling
 * NetworkModule.INSTANCE.provideRatingStationApi. get() obtains Retrofit from its provider on
 * every call and forwards it to the static provideRatingStationApi, which enforces a non-null
 * result.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.stationrating.remote.RatingStationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRatingStationApiFactory implements Factory<RatingStationApi> {
  // The Retrofit obtained here decides the base URL and client behind the returned
  // RatingStationApi.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRatingStationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingStationApi get() {
    return provideRatingStationApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRatingStationApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRatingStationApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideRatingStationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    // This overload keeps the dagger.internal provider as given and does no adaptation.
    return new NetworkModule_ProvideRatingStationApiFactory(retrofitProvider);
  }

  public static RatingStationApi provideRatingStationApi(Retrofit retrofit) {
    // A null RatingStationApi from the module causes an exception at provision time.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRatingStationApi(retrofit));
  }
}
