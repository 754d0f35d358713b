/*
 * Supplies the StartupViewModel by forwarding nine use cases to
 * ViewModelsModule.provideStartupViewModel. Those use cases deal with app versions, stream
 * versions, station storage and favorite stations. The module and the nine providers are captured
 * once, through the constructor or create, and are never reassigned. Each get call resolves every
 * provider again in declaration order, then calls the module and refuses a null result. No
 * instance is kept between calls, so lifetime rules belong to the providers and the module.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.appversions.GetAppVersionsServicesUseCase;
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.GetStationsFromRepoUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.LoadStreamVersionUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.SaveFavoriteStationUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.SaveStationToDataBaseUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.SaveStreamVersionOnSharedUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.StationsListEmptyUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.UpdateStationStreamVersionUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.StartupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideStartupViewModelFactory implements Factory<StartupViewModel> {
  private final ViewModelsModule module;

  /**
   * Resolved first in get; its use case becomes the module method's first argument.
   */
  private final Provider<GetAppVersionsServicesUseCase> getAppVersionsServicesUseCaseProvider;

  private final Provider<LoadStreamVersionUseCase> loadStreamVersionUseCaseProvider;

  private final Provider<UpdateStationStreamVersionUseCase> updateStationStreamVersionUseCaseProvider;

  private final Provider<SaveStreamVersionOnSharedUseCase> saveStreamVersionOnSharedUseCaseProvider;

  private final Provider<GetStationsFromRepoUseCase> getStationsFromRepoUseCaseProvider;

  private final Provider<SaveStationToDataBaseUseCase> saveStationToDataBaseUseCaseProvider;

  private final Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider;

  /**
   * Typed as SaveFavoriteStationUseCase; it is passed eighth, right after the favorite stations
   * getter.
   */
  private final Provider<SaveFavoriteStationUseCase> addFavoriteStationUseCaseProvider;

  private final Provider<StationsListEmptyUseCase> stationsListEmptyUseCaseProvider;

  /**
   * The nine provider parameters are assigned one-to-one to fields of the same name. No provider
   * is invoked and none is null-checked here, so a null provider only shows up as a
   * NullPointerException inside get.
   */
  public ViewModelsModule_ProvideStartupViewModelFactory(ViewModelsModule module,
      Provider<GetAppVersionsServicesUseCase> getAppVersionsServicesUseCaseProvider,
      Provider<LoadStreamVersionUseCase> loadStreamVersionUseCaseProvider,
      Provider<UpdateStationStreamVersionUseCase> updateStationStreamVersionUseCaseProvider,
      Provider<SaveStreamVersionOnSharedUseCase> saveStreamVersionOnSharedUseCaseProvider,
      Provider<GetStationsFromRepoUseCase> getStationsFromRepoUseCaseProvider,
      Provider<SaveStationToDataBaseUseCase> saveStationToDataBaseUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider,
      Provider<SaveFavoriteStationUseCase> addFavoriteStationUseCaseProvider,
      Provider<StationsListEmptyUseCase> stationsListEmptyUseCaseProvider) {
    this.module = module;
    this.getAppVersionsServicesUseCaseProvider = getAppVersionsServicesUseCaseProvider;
    this.loadStreamVersionUseCaseProvider = loadStreamVersionUseCaseProvider;
    this.updateStationStreamVersionUseCaseProvider = updateStationStreamVersionUseCaseProvider;
    this.saveStreamVersionOnSharedUseCaseProvider = saveStreamVersionOnSharedUseCaseProvider;
    this.getStationsFromRepoUseCaseProvider = getStationsFromRepoUseCaseProvider;
    this.saveStationToDataBaseUseCaseProvider = saveStationToDataBaseUseCaseProvider;
    this.getFavoriteStationsUseCaseProvider = getFavoriteStationsUseCaseProvider;
    this.addFavoriteStationUseCaseProvider = addFavoriteStationUseCaseProvider;
    this.stationsListEmptyUseCaseProvider = stationsListEmptyUseCaseProvider;
  }

  @Override
  public StartupViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in the order the fields are
    // declared. If, for example, the fifth one (stations from repo) throws, the last four are
    // never resolved and the module is not reached. A null view model from the module raises
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideStartupViewModel(getAppVersionsServicesUseCaseProvider.get(), loadStreamVersionUseCaseProvider.get(), updateStationStreamVersionUseCaseProvider.get(), saveStreamVersionOnSharedUseCaseProvider.get(), getStationsFromRepoUseCaseProvider.get(), saveStationToDataBaseUseCaseProvider.get(), getFavoriteStationsUseCaseProvider.get(), addFavoriteStationUseCaseProvider.get(), stationsListEmptyUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same ten parameters as the constructor, in the same order. Every
   * provider has a distinct type argument, so passing two providers in swapped positions does not
   * compile.
   */
  public static Factory<StartupViewModel> create(
      ViewModelsModule module, Provider<GetAppVersionsServicesUseCase> getAppVersionsServicesUseCaseProvider,
      Provider<LoadStreamVersionUseCase> loadStreamVersionUseCaseProvider,
      Provider<UpdateStationStreamVersionUseCase> updateStationStreamVersionUseCaseProvider,
      Provider<SaveStreamVersionOnSharedUseCase> saveStreamVersionOnSharedUseCaseProvider,
      Provider<GetStationsFromRepoUseCase> getStationsFromRepoUseCaseProvider,
      Provider<SaveStationToDataBaseUseCase> saveStationToDataBaseUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider,
      Provider<SaveFavoriteStationUseCase> addFavoriteStationUseCaseProvider,
      Provider<StationsListEmptyUseCase> stationsListEmptyUseCaseProvider) {
    return new ViewModelsModule_ProvideStartupViewModelFactory(module, getAppVersionsServicesUseCaseProvider, loadStreamVersionUseCaseProvider, updateStationStreamVersionUseCaseProvider, saveStreamVersionOnSharedUseCaseProvider, getStationsFromRepoUseCaseProvider, saveStationToDataBaseUseCaseProvider, getFavoriteStationsUseCaseProvider, addFavoriteStationUseCaseProvider, stationsListEmptyUseCaseProvider);
  }
}
