/*
 * Builds a DeepLinkViewModel from four use cases and a Resources value. The use cases are station
 * lookup by UIC, the chat bot enabled check, the tracked train, and saving and getting all
 * available tags. Everything is stored as a Provider and resolved only in get(), which passes the
 * five values in that order to the module's provideDeepLinkViewModel.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase;
import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.station.GetStationByUicUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideDeepLinkViewModelFactory implements Factory<DeepLinkViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetStationByUicUseCase> getStationByUicUseCaseProvider;

  private final Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider;

  private final Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  /**
   * Typed as the project's presentation-layer Resources class from the import. It is therefore
   * supplied by whatever binding provides that type.
   */
  private final Provider<Resources> androidResourcesProvider;

  /**
   * The five provider types that follow the module are all different, so a misordered argument
   * fails to compile. The constructor only stores them, without null checks.
   */
  public ViewModelsModule_ProvideDeepLinkViewModelFactory(ViewModelsModule module,
      Provider<GetStationByUicUseCase> getStationByUicUseCaseProvider,
      Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    this.module = module;
    this.getStationByUicUseCaseProvider = getStationByUicUseCaseProvider;
    this.getChatBotEnabledUseCaseProvider = getChatBotEnabledUseCaseProvider;
    this.getTrackedTrainUseCaseProvider = getTrackedTrainUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // Each provider is called left to right in declaration order, with resources last. A provider
    // that throws stops the call, and a null view model raises NullPointerException with this
    // message. Nothing is cached, so repeated calls re-resolve all five dependencies.
    return Preconditions.checkNotNull(module.provideDeepLinkViewModel(getStationByUicUseCaseProvider.get(), getChatBotEnabledUseCaseProvider.get(), getTrackedTrainUseCaseProvider.get(), saveAndGetAllTagsAvailableUseCaseProvider.get(), androidResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkViewModel> create(ViewModelsModule module,
      Provider<GetStationByUicUseCase> getStationByUicUseCaseProvider,
      Provider<GetChatBotEnabledUseCase> getChatBotEnabledUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    // Forwards all six arguments to the constructor unchanged. No provider is queried until get().
    return new ViewModelsModule_ProvideDeepLinkViewModelFactory(module, getStationByUicUseCaseProvider, getChatBotEnabledUseCaseProvider, getTrackedTrainUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, androidResourcesProvider);
  }
}
