/*
 * Supplies a RestaurantsRepository by fetching a RestaurantsApi from its provider and handing it
 * to the module's provideRestaurantsRepository. Each get() repeats both steps, because the factory
 * keeps no instance of its own.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.restaurants.RestaurantsApi;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideRestaurantsRepositoryFactory implements Factory<RestaurantsRepository> {
  private final RepositoriesModule module;

  private final Provider<RestaurantsApi> apiProvider;

  public RepositoriesModule_ProvideRestaurantsRepositoryFactory(RepositoriesModule module,
      Provider<RestaurantsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RestaurantsRepository get() {
    // A null from the module never reaches the caller: checkNotNull throws a NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(module.provideRestaurantsRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; a new factory is created on each call.
   */
  public static Factory<RestaurantsRepository> create(RepositoriesModule module,
      Provider<RestaurantsApi> apiProvider) {
    return new RepositoriesModule_ProvideRestaurantsRepositoryFactory(module, apiProvider);
  }
}
