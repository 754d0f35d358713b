/*
 * Supplies a ShortTermInformationsApi by reading a Retrofit from the held provider and passing it
 * to NetworkModule.provideShortTermInfoApi. Each get() call repeats both steps.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideShortTermInfoApiFactory
    implements Factory<ShortTermInformationsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideShortTermInfoApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortTermInformationsApi get() {
    // The module's return value is null-checked before it is returned, so a missing API fails here
    // with a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideShortTermInfoApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShortTermInformationsApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideShortTermInfoApiFactory(module, retrofitProvider);
  }
}
