/*
 * Injects a BottomNavigationActivity, which is a BaseActivity and so needs the five base fields
 * plus a StatSender and a favorite-stations view model. It holds seven providers given through
 * create or the constructor. injectMembers sets the base fields through
 * BaseActivity_MembersInjector's public static methods, then sets the two fields specific to this
 * activity with its own static methods. Reusing the base methods keeps a single place for each
 * base field's assignment.
 */
package com.quavinia.digitalfactory.ares.presentation.ui;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomNavigationActivity_MembersInjector
    implements MembersInjector<BottomNavigationActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  /**
   * The providers must be passed in this parameter order, because each one is stored in the field
   * for its own dependency type.
   */
  public BottomNavigationActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BottomNavigationActivity> create(
      Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    return new BottomNavigationActivity_MembersInjector(
        routerProvider,
        movableButtonChatbotManagerProvider,
        saveTrackedStationUseCaseProvider,
        saveAndGetAllTagsAvailableUseCaseProvider,
        sharedPreferencesProvider,
        statSenderProvider,
        viewModelProvider);
  }

  /**
   * Each call makes seven provider lookups: the five base fields are set first, in the same order
   * as in BaseActivity's injector, then statSender and viewModel.
   */
  @Override
  public void injectMembers(BottomNavigationActivity instance) {
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
        instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
        instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
        instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    injectStatSender(instance, statSenderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly; a provider returning null leaves statSender null.
   */
  public static void injectStatSender(BottomNavigationActivity instance, StatSender statSender) {
    instance.statSender = statSender;
  }

  /**
   * The view model comes straight from its provider, so each injectMembers call receives whatever
   * instance that provider supplies, either shared or new depending on its scope.
   */
  public static void injectViewModel(
      BottomNavigationActivity instance, FavoriteStationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
