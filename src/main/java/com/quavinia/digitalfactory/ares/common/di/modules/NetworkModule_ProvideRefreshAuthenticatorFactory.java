/*
 * Builds an OkHttp Authenticator by giving a TokenStorage and an AuthenticationApi to
 * NetworkModule.provideRefreshAuthenticator. Both providers are held from construction and read
 * only when get() is called, so each call resolves them again. Constructing this factory therefore
 * does not touch token storage or the API.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvideRefreshAuthenticatorFactory
    implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AuthenticationApi> authenticationApiProvider;

  public NetworkModule_ProvideRefreshAuthenticatorFactory(
      NetworkModule module,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<AuthenticationApi> authenticationApiProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
    this.authenticationApiProvider = authenticationApiProvider;
  }

  @Override
  public Authenticator get() {
    // TokenStorage is read before AuthenticationApi because arguments are evaluated left to right.
    // If either provider throws, the module is not called. A null Authenticator becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRefreshAuthenticator(
            tokenStorageProvider.get(), authenticationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Authenticator> create(
      NetworkModule module,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<AuthenticationApi> authenticationApiProvider) {
    return new NetworkModule_ProvideRefreshAuthenticatorFactory(
        module, tokenStorageProvider, authenticationApiProvider);
  }
}
