/*
 * Supplies the AuthenticationApi by passing a Retrofit, read from the held provider on each get()
 * call, to NetworkModule.providePreOrderAuthenticationApi.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePreOrderAuthenticationApiFactory
    implements Factory<AuthenticationApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePreOrderAuthenticationApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // Whichever Retrofit the provider is bound to fixes the one this API is built on. A null API
    // triggers a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePreOrderAuthenticationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePreOrderAuthenticationApiFactory(module, retrofitProvider);
  }
}
