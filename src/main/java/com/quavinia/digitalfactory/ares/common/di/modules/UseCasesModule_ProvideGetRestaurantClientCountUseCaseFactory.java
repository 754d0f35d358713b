/*
 * Supplies GetRestaurantClientsCountUseCase by calling
 * UseCasesModule.provideGetRestaurantClientCountUseCase. That method takes no arguments, so the
 * module is the only state this factory holds.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory implements Factory<GetRestaurantClientsCountUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew on each request and caches nothing here. A null result raises
   * NullPointerException with the message below.
   */
  @Override
  public GetRestaurantClientsCountUseCase get() {
    return Preconditions.checkNotNull(module.provideGetRestaurantClientCountUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetRestaurantClientsCountUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory(module);
  }
}
