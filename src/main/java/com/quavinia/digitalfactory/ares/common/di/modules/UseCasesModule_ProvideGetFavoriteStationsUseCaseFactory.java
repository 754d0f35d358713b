/*
 * Supplies GetFavoriteStationsUseCase instances. get() obtains a FavoritesStationsRepository from
 * repositoryProvider and returns what UseCasesModule.provideGetFavoriteStationsUseCase builds from
 * it, failing fast on null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetFavoriteStationsUseCaseFactory implements Factory<GetFavoriteStationsUseCase> {
  /**
   * Module instance whose provide method does the actual construction; this class only forwards to
   * it.
   */
  private final UseCasesModule module;

  private final Provider<FavoritesStationsRepository> repositoryProvider;

  public UseCasesModule_ProvideGetFavoriteStationsUseCaseFactory(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFavoriteStationsUseCase get() {
    // No caching happens at this level, so two get() calls make two provider lookups and two
    // module calls.
    return Preconditions.checkNotNull(
        module.provideGetFavoriteStationsUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFavoriteStationsUseCase> create(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetFavoriteStationsUseCaseFactory(module, repositoryProvider);
  }
}
