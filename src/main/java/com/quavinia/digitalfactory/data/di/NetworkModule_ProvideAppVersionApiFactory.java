/*
 * Supplies the AppVersionApi: get() takes a Retrofit from its provider and passes it to
 * provideAppVersionApi on NetworkModule's shared INSTANCE, so no module object is held by the
 * factory. Each get() repeats both calls, as no API object is kept here.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.appversion.AppVersionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAppVersionApiFactory implements Factory<AppVersionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAppVersionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppVersionApi get() {
    return provideAppVersionApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAppVersionApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppVersionApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideAppVersionApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppVersionApiFactory(retrofitProvider);
  }

  public static AppVersionApi provideAppVersionApi(Retrofit retrofit) {
    // INSTANCE is reached statically, so this works without a factory; a null API throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppVersionApi(retrofit));
  }
}
