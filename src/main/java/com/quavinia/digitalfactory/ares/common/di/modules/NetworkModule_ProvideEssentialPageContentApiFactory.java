/*
 * Wraps NetworkModule.provideEssentialPageContentApi as a Dagger Factory. The class keeps the
 * module and a Retrofit provider, and each get() calls both again, so it caches nothing. Whether
 * callers share one API object is decided outside this class.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.EssentialPageContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies EssentialPageContentApi from the Retrofit this factory receives.
 */
public final class NetworkModule_ProvideEssentialPageContentApiFactory implements Factory<EssentialPageContentApi> {
  /**
   * The module is only referenced here, never created, so its own state is shared with any other
   * factory given the same instance.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The constructor only stores references and calls no provider, so creating the factory builds
   * no Retrofit.
   */
  public NetworkModule_ProvideEssentialPageContentApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EssentialPageContentApi get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEssentialPageContentApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same effect, returned as the Factory interface.
   */
  public static Factory<EssentialPageContentApi> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEssentialPageContentApiFactory(module, retrofitProvider);
  }
}
