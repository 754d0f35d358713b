/*
 * Builds the WepMapApi from two inputs, a Retrofit and an Environment, each taken from its own
 * provider when get() runs. Both are passed, Retrofit first, to
 * NetworkModule.INSTANCE.provideWeMapApi, and the result is checked for null. No result is kept,
 * so each get() resolves both providers again.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.wemap.WepMapApi;
import com.quavinia.digitalfactory.domain.wemap.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideWeMapApiFactory implements Factory<WepMapApi> {
  private final Provider<Retrofit> retrofitProvider;

  // The Environment is resolved together with the Retrofit on each get(), so the API receives
  // whichever Environment the provider gives at that moment.
  private final Provider<Environment> environmentProvider;

  public NetworkModule_ProvideWeMapApiFactory(Provider<Retrofit> retrofitProvider, Provider<Environment> environmentProvider) {
    this.retrofitProvider = retrofitProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public WepMapApi get() {
    return provideWeMapApi(retrofitProvider.get(), environmentProvider.get());
  }

  // Each javax.inject argument is wrapped separately, and the argument order matches the
  // constructor.
  public static NetworkModule_ProvideWeMapApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideWeMapApiFactory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(environmentProvider));
  }

  public static NetworkModule_ProvideWeMapApiFactory create(Provider<Retrofit> retrofitProvider, Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideWeMapApiFactory(retrofitProvider, environmentProvider);
  }

  public static WepMapApi provideWeMapApi(Retrofit retrofit, Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWeMapApi(retrofit, environment));
  }
}
