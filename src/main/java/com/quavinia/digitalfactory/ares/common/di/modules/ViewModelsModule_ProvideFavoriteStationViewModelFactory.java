/*
 * Supplies a FavoriteStationsViewModel to the Dagger graph by delegating to
 * ViewModelsModule.provideFavoriteStationViewModel. The module and four use-case providers are
 * stored at construction, but none is asked for a value until get() runs, so the use cases are
 * resolved per request rather than up front. get() pulls the add, remove, is-favorite and get-all
 * use cases in that order, hands them to the module, and rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.favorites.AddFavoriteStationUseCase;
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase;
import com.quavinia.digitalfactory.ares.domain.favorites.IsFavoriteStationUseCase;
import com.quavinia.digitalfactory.ares.domain.favorites.RemoveFavoriteStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideFavoriteStationViewModelFactory implements Factory<FavoriteStationsViewModel> {
  private final ViewModelsModule module;

  private final Provider<AddFavoriteStationUseCase> addFavoriteStationUseCaseProvider;

  private final Provider<RemoveFavoriteStationUseCase> removeFavoriteStationUseCaseProvider;

  private final Provider<IsFavoriteStationUseCase> isFavoriteStationUseCaseProvider;

  private final Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider;

  public ViewModelsModule_ProvideFavoriteStationViewModelFactory(ViewModelsModule module,
      Provider<AddFavoriteStationUseCase> addFavoriteStationUseCaseProvider,
      Provider<RemoveFavoriteStationUseCase> removeFavoriteStationUseCaseProvider,
      Provider<IsFavoriteStationUseCase> isFavoriteStationUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider) {
    this.module = module;
    this.addFavoriteStationUseCaseProvider = addFavoriteStationUseCaseProvider;
    this.removeFavoriteStationUseCaseProvider = removeFavoriteStationUseCaseProvider;
    this.isFavoriteStationUseCaseProvider = isFavoriteStationUseCaseProvider;
    this.getFavoriteStationsUseCaseProvider = getFavoriteStationsUseCaseProvider;
  }

  /**
   * Each call runs the module method again, so whether callers share one view model depends on any
   * scoping wrapped around this factory, not on this class. A null from the module surfaces as a
   * NullPointerException carrying the message below.
   */
  @Override
  public FavoriteStationsViewModel get() {
    return Preconditions.checkNotNull(module.provideFavoriteStationViewModel(addFavoriteStationUseCaseProvider.get(), removeFavoriteStationUseCaseProvider.get(), isFavoriteStationUseCaseProvider.get(), getFavoriteStationsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface so callers
   * depend only on get(); arguments are stored as given, without null checks.
   */
  public static Factory<FavoriteStationsViewModel> create(ViewModelsModule module,
      Provider<AddFavoriteStationUseCase> addFavoriteStationUseCaseProvider,
      Provider<RemoveFavoriteStationUseCase> removeFavoriteStationUseCaseProvider,
      Provider<IsFavoriteStationUseCase> isFavoriteStationUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider) {
    return new ViewModelsModule_ProvideFavoriteStationViewModelFactory(module, addFavoriteStationUseCaseProvider, removeFavoriteStationUseCaseProvider, isFavoriteStationUseCaseProvider, getFavoriteStationsUseCaseProvider);
  }
}
