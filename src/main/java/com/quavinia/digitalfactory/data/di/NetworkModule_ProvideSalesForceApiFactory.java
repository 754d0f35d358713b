/*
 * Obtains a SalesForceApi from a Retrofit instance by calling
 * NetworkModule.INSTANCE.provideSalesForceApi. get() asks its provider for Retrofit on each call
 * and hands it to the static provideSalesForceApi, which checks that the result is not null.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.salesforce.logevent.SalesForceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSalesForceApiFactory implements Factory<SalesForceApi> {
  // The Retrofit from this provider is forwarded unchanged, so its configuration defines how
  // SalesForceApi calls are sent.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSalesForceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesForceApi get() {
    return provideSalesForceApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSalesForceApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts the javax.inject provider with Providers.asDaggerProvider.
    return new NetworkModule_ProvideSalesForceApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideSalesForceApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSalesForceApiFactory(retrofitProvider);
  }

  public static SalesForceApi provideSalesForceApi(Retrofit retrofit) {
    // A null SalesForceApi from the module is turned into an exception at this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesForceApi(retrofit));
  }
}
