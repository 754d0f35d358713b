/*
 * Supplies a FavoritesStationsRepository from
 * RepositoriesModule.provideFavoriteStationsRepository, which takes no inputs, so this factory
 * holds only the module.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideFavoriteStationsRepositoryFactory implements Factory<FavoritesStationsRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideFavoriteStationsRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public FavoritesStationsRepository get() {
    // Each get call invokes the module method again; a null result makes checkNotNull throw a
    // NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(module.provideFavoriteStationsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesStationsRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideFavoriteStationsRepositoryFactory(module);
  }
}
