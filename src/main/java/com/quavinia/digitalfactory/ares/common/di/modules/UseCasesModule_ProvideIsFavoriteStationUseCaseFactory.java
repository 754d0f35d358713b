/*
 * Supplies IsFavoriteStationUseCase by passing a FavoritesStationsRepository from its provider to
 * UseCasesModule.provideIsFavoriteStationUseCase. The factory holds just these two references and
 * performs the lookup and the module call on every get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.IsFavoriteStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideIsFavoriteStationUseCaseFactory implements Factory<IsFavoriteStationUseCase> {
  private final UseCasesModule module;

  /**
   * Read only inside get(); construction does not obtain a repository.
   */
  private final Provider<FavoritesStationsRepository> repositoryProvider;

  public UseCasesModule_ProvideIsFavoriteStationUseCaseFactory(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsFavoriteStationUseCase get() {
    // The provider is read first. A null result from the module throws NullPointerException rather
    // than being returned.
    return Preconditions.checkNotNull(module.provideIsFavoriteStationUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IsFavoriteStationUseCase> create(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideIsFavoriteStationUseCaseFactory(module, repositoryProvider);
  }
}
