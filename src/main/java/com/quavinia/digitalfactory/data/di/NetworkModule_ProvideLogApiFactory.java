/*
 * Turns a Retrofit instance into a LogApi by calling NetworkModule.INSTANCE.provideLogApi. get()
 * fetches Retrofit from its provider each time and passes it to the static provideLogApi, which
 * throws on a null result.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.azurelogs.LogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideLogApiFactory implements Factory<LogApi> {
  // The Retrofit it supplies is forwarded unchanged. Its base URL and client are whatever the
  // binding behind this provider configured.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLogApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogApi get() {
    return provideLogApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLogApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLogApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideLogApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLogApiFactory(retrofitProvider);
  }

  public static LogApi provideLogApi(Retrofit retrofit) {
    // Fails fast if the module returns null, so LogApi consumers can rely on a real instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLogApi(retrofit));
  }
}
