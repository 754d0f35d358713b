/*
 * Creates the SalesForceTokenApi from a Retrofit. get() resolves the stored Retrofit provider,
 * passes the result to NetworkModule.INSTANCE.provideSalesForceTokenApi and checks the returned
 * value for null. Which Retrofit arrives depends on the provider given at construction, and
 * nothing is cached here.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSalesForceTokenApiFactory implements Factory<SalesForceTokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSalesForceTokenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesForceTokenApi get() {
    // The Retrofit is fetched anew on each call; any reuse depends on the provider itself.
    return provideSalesForceTokenApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSalesForceTokenApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSalesForceTokenApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideSalesForceTokenApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSalesForceTokenApiFactory(retrofitProvider);
  }

  // A null from the module method becomes an exception here rather than a null binding.
  public static SalesForceTokenApi provideSalesForceTokenApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesForceTokenApi(retrofit));
  }
}
