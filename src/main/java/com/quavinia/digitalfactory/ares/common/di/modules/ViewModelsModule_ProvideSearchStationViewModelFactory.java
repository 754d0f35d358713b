/*
 * Creates SearchStationViewModel objects by calling ViewModelsModule.provideSearchStationViewModel
 * with three use cases resolved on each request. The module and providers are fixed at
 * construction, and get is the only place they are used. A null result from the module becomes a
 * NullPointerException rather than being passed on.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase;
import com.quavinia.digitalfactory.ares.domain.station.GetLocalStationsUseCase;
import com.quavinia.digitalfactory.ares.domain.station.SearchStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.SearchStationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideSearchStationViewModelFactory implements Factory<SearchStationViewModel> {
  private final ViewModelsModule module;

  private final Provider<SearchStationUseCase> searchStationUseCaseProvider;

  /**
   * Typed as GetLocalStationsUseCase; it is passed as the second argument to the module method.
   */
  private final Provider<GetLocalStationsUseCase> getAllStationsUseCaseProvider;

  private final Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider;

  public ViewModelsModule_ProvideSearchStationViewModelFactory(ViewModelsModule module,
      Provider<SearchStationUseCase> searchStationUseCaseProvider, Provider<GetLocalStationsUseCase> getAllStationsUseCaseProvider,
      Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider) {
    this.module = module;
    this.searchStationUseCaseProvider = searchStationUseCaseProvider;
    this.getAllStationsUseCaseProvider = getAllStationsUseCaseProvider;
    this.getChatBotEnabledUseCaseProvider = getChatBotEnabledUseCaseProvider;
  }

  @Override
  public SearchStationViewModel get() {
    // Each call queries every provider once, in the order search, local stations, chat bot flag,
    // so per-call lifetimes come from those providers and not from this class.
    return Preconditions.checkNotNull(module.provideSearchStationViewModel(searchStationUseCaseProvider.get(), getAllStationsUseCaseProvider.get(), getChatBotEnabledUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the Factory type.
   */
  public static Factory<SearchStationViewModel> create(
      ViewModelsModule module, Provider<SearchStationUseCase> searchStationUseCaseProvider,
      Provider<GetLocalStationsUseCase> getAllStationsUseCaseProvider, Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider) {
    return new ViewModelsModule_ProvideSearchStationViewModelFactory(module, searchStationUseCaseProvider, getAllStationsUseCaseProvider, getChatBotEnabledUseCaseProvider);
  }
}
