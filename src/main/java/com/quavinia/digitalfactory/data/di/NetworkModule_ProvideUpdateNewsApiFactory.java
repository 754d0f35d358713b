/*
 * Creates an UpdateNewsApi via NetworkModule.INSTANCE.provideUpdateNewsApi, from a Retrofit
 * supplied by the stored provider. get() resolves the provider at call time and returns only a
 * non-null API.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.updateNews.UpdateNewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideUpdateNewsApiFactory implements Factory<UpdateNewsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUpdateNewsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateNewsApi get() {
    return provideUpdateNewsApi(retrofitProvider.get());
  }

  // Converts the javax.inject provider into the internal Provider type that the constructor
  // expects.
  public static NetworkModule_ProvideUpdateNewsApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUpdateNewsApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideUpdateNewsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUpdateNewsApiFactory(retrofitProvider);
  }

  // The null check turns a null API from the module into an exception, so injection never receives
  // null from this factory.
  public static UpdateNewsApi provideUpdateNewsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUpdateNewsApi(retrofit));
  }
}
