/*
 * Supplies an AddFavoriteStationUseCase to Dagger on request. Each get asks the repository
 * provider for a FavoritesStationsRepository, passes it to the module's provide method, and
 * rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.favorites.AddFavoriteStationUseCase;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideAddFavoriteStationUseCaseFactory implements Factory<AddFavoriteStationUseCase> {
  private final UseCasesModule module;

  /**
   * Read only inside get, so a repository is requested each time a use case is built rather than
   * once when this factory is constructed.
   */
  private final Provider<FavoritesStationsRepository> repositoryProvider;

  public UseCasesModule_ProvideAddFavoriteStationUseCaseFactory(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFavoriteStationUseCase get() {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null. This class keeps no instance, so each get call goes through the module again.
    return Preconditions.checkNotNull(
        module.provideAddFavoriteStationUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFavoriteStationUseCase> create(UseCasesModule module,
      Provider<FavoritesStationsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideAddFavoriteStationUseCaseFactory(module, repositoryProvider);
  }
}
