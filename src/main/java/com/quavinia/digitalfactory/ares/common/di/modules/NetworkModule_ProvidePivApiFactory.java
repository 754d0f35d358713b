/*
 * Supplies a PivApi by passing a Retrofit, read from the held provider at get() time, to
 * NetworkModule.providePivApi. Each call asks the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.piv.PivApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePivApiFactory implements Factory<PivApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePivApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PivApi get() {
    // checkNotNull lets a non-null PivApi through unchanged and throws a NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(
        module.providePivApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PivApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePivApiFactory(module, retrofitProvider);
  }
}
