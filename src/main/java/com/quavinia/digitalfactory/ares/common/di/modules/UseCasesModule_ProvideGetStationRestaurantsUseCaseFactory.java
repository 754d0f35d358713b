/*
 * Creates GetStationRestaurantsUseCase objects from a RestaurantsRepository obtained through a
 * provider and passed to UseCasesModule.provideGetStationRestaurantsUseCase. Construction only
 * stores references; all the work happens in get(), once per call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory implements Factory<GetStationRestaurantsUseCase> {
  private final UseCasesModule module;

  /**
   * Held as a Provider, not a repository, so the lookup is deferred to each get() call.
   */
  private final Provider<RestaurantsRepository> repositoryProvider;

  public UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory(UseCasesModule module,
      Provider<RestaurantsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationRestaurantsUseCase get() {
    // A null from the module is rejected with NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideGetStationRestaurantsUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStationRestaurantsUseCase> create(UseCasesModule module,
      Provider<RestaurantsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory(module, repositoryProvider);
  }
}
