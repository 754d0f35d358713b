/*
 * Assembles an OkHttpClient by passing a Cache, the NetworkConfig, an Authenticator and an
 * Interceptor to NetworkModule.providePreOrderAuthenticatedClient. All four providers are held
 * from construction and resolved only inside get(). Each call therefore resolves them again and
 * asks the module for a client. The Authenticator and Interceptor slots are filled by whatever
 * those providers are bound to.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidePreOrderAuthenticatedClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  /**
   * Its value fills the module's Authenticator parameter, which sits third in the argument list.
   */
  private final Provider<Authenticator> refreshAuthenticatorProvider;

  /**
   * Its value fills the module's Interceptor parameter, which comes last in the argument list.
   */
  private final Provider<Interceptor> authenticationInterceptorProvider;

  public NetworkModule_ProvidePreOrderAuthenticatedClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<Authenticator> refreshAuthenticatorProvider,
      Provider<Interceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.refreshAuthenticatorProvider = refreshAuthenticatorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in argument order: cache, config, authenticator, interceptor. An
    // exception from any of them prevents the module call. A null client from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePreOrderAuthenticatedClient(
            cacheProvider.get(),
            networkConfigProvider.get(),
            refreshAuthenticatorProvider.get(),
            authenticationInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<NetworkConfig> networkConfigProvider,
      Provider<Authenticator> refreshAuthenticatorProvider,
      Provider<Interceptor> authenticationInterceptorProvider) {
    return new NetworkModule_ProvidePreOrderAuthenticatedClientFactory(
        module,
        cacheProvider,
        networkConfigProvider,
        refreshAuthenticatorProvider,
        authenticationInterceptorProvider);
  }
}
