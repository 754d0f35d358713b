/*
 * A null from the module method surfaces as a NullPointerException carrying a fixed message, so
 * callers receive either a non-null repository or an exception. Instances come from the
 * constructor or from the static create, which do the same thing.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.stationDetails.PellatroApi;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PellatroRepository from PellatroApi. Each get() queries the API provider and the module
 * method again.
 */
public final class RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory implements Factory<PellatroRepository> {
  /**
   * Holds the providesPellatroNetworkRepository method that builds the repository; fixed for the
   * factory's lifetime.
   */
  private final RepositoriesModule module;

  /**
   * Asked only inside get(), never during construction.
   */
  private final Provider<PellatroApi> apiProvider;

  public RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory(RepositoriesModule module,
      Provider<PellatroApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PellatroRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // null never leaves this method.
    return Preconditions.checkNotNull(module.providesPellatroNetworkRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; each call creates a new factory.
   */
  public static Factory<PellatroRepository> create(RepositoriesModule module,
      Provider<PellatroApi> apiProvider) {
    return new RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory(module, apiProvider);
  }
}
