/*
 * Supplies a MealsRepository by passing a PreOrderApi, taken from its provider, to
 * RepositoriesModule.provideNetworkMealRepository on each get call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNetworkMealRepositoryFactory implements Factory<MealsRepository> {
  private final RepositoriesModule module;

  private final Provider<PreOrderApi> apiProvider;

  public RepositoriesModule_ProvideNetworkMealRepositoryFactory(RepositoriesModule module,
      Provider<PreOrderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MealsRepository get() {
    // The repository type and the API type differ here: the module turns a PreOrderApi into a
    // MealsRepository, and a null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNetworkMealRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MealsRepository> create(RepositoriesModule module,
      Provider<PreOrderApi> apiProvider) {
    return new RepositoriesModule_ProvideNetworkMealRepositoryFactory(module, apiProvider);
  }
}
