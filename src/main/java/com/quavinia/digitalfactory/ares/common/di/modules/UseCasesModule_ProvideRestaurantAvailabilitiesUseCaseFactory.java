/*
 * Wraps UseCasesModule.provideRestaurantAvailabilitiesUseCase as a Dagger Factory. The class holds
 * the module and a repository provider, and each get() resolves a repository and calls the module
 * again. Nothing is kept between calls, so two get() calls may yield two use cases.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetRestaurantAvailabilitiesUseCase from the RestaurantsRepository this factory receives.
 */
public final class UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory implements Factory<GetRestaurantAvailabilitiesUseCase> {
  /**
   * The module is held by reference, so any state inside it is shared across every get().
   */
  private final UseCasesModule module;

  /**
   * This is a provider rather than a repository, so the repository is resolved at each get() and
   * not at construction.
   */
  private final Provider<RestaurantsRepository> repositoryProvider;

  /**
   * The constructor only stores its arguments, so no repository is built until get() is called.
   */
  public UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory(
      UseCasesModule module,
      Provider<RestaurantsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRestaurantAvailabilitiesUseCase get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRestaurantAvailabilitiesUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that is equivalent to calling the constructor.
   */
  public static Factory<GetRestaurantAvailabilitiesUseCase> create(
      UseCasesModule module,
      Provider<RestaurantsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory(module, repositoryProvider);
  }
}
