package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Supplies the Interceptor that adds the stored access token.
 */
public final class NetworkModule_ProvideAuthenticationInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<TokenStorage> tokenStorageProvider;

  public NetworkModule_ProvideAuthenticationInterceptorFactory(
      NetworkModule module,
      Provider<TokenStorage> tokenStorageProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public Interceptor get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthenticationInterceptor(tokenStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      NetworkModule module,
      Provider<TokenStorage> tokenStorageProvider) {
    return new NetworkModule_ProvideAuthenticationInterceptorFactory(module, tokenStorageProvider);
  }
}
