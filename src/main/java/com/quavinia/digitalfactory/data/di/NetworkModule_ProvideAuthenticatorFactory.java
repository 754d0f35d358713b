/*
 * Supplies the AuthInterceptor: get() takes a SalesForceTokenApi from its provider and hands it to
 * NetworkModule.INSTANCE.provideAuthenticator, which must return non-null. No interceptor is kept,
 * so each get() requests the token API again and calls the module again.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi;
import com.quavinia.digitalfactory.data.station.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAuthenticatorFactory implements Factory<AuthInterceptor> {
  // The only input; the constructor just stores it, and it is read at each get().
  private final Provider<SalesForceTokenApi> salesForceTokenApiProvider;

  public NetworkModule_ProvideAuthenticatorFactory(Provider<SalesForceTokenApi> salesForceTokenApiProvider) {
    this.salesForceTokenApiProvider = salesForceTokenApiProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthenticator(salesForceTokenApiProvider.get());
  }

  public static NetworkModule_ProvideAuthenticatorFactory create(javax.inject.Provider<SalesForceTokenApi> salesForceTokenApiProvider) {
    return new NetworkModule_ProvideAuthenticatorFactory(Providers.asDaggerProvider(salesForceTokenApiProvider));
  }

  public static NetworkModule_ProvideAuthenticatorFactory create(Provider<SalesForceTokenApi> salesForceTokenApiProvider) {
    return new NetworkModule_ProvideAuthenticatorFactory(salesForceTokenApiProvider);
  }

  public static AuthInterceptor provideAuthenticator(SalesForceTokenApi salesForceTokenApi) {
    // A null interceptor from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticator(salesForceTokenApi));
  }
}
