/*
 * Creates a PivApi from a Retrofit instance via NetworkModule.INSTANCE.providePivApi. get() asks
 * its provider for Retrofit on each call and hands it to the static providePivApi, which guards
 * against a null return.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.piv.PivApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidePivApiFactory implements Factory<PivApi> {
  // Whichever Retrofit binding is wired here determines the endpoint the PivApi talks to. This
  // class only forwards it.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePivApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PivApi get() {
    return providePivApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePivApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePivApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvidePivApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePivApiFactory(retrofitProvider);
  }

  public static PivApi providePivApi(Retrofit retrofit) {
    // A null PivApi from the module triggers an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePivApi(retrofit));
  }
}
