/*
 * Fills a PivActivity's fields using two sets of helpers. Five fields are written through
 * BaseActivity_MembersInjector and two through BottomNavigationActivity_MembersInjector. This
 * class declares no static setter of its own, so every value it delivers goes through those
 * helpers. Seven providers are stored by the constructor or by create, and each is asked for a
 * value once per injectMembers call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PivActivity_MembersInjector implements MembersInjector<PivActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // The two providers after the five shared base-activity ones. They feed the bottom-navigation
  // helpers instead of any setter of this class.
  private final Provider<StatSender> statSenderProvider;

  // Despite its general name, this provider yields a FavoriteStationsViewModel. It is passed to
  // BottomNavigationActivity_MembersInjector.injectViewModel, so the field it fills is whichever
  // field that helper writes.
  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  // Only stores the seven providers, without calling get() or checking for null. A null provider
  // surfaces as a NullPointerException during injectMembers.
  public PivActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  // Returns a new injector typed as the MembersInjector interface, with the seven providers passed
  // to the constructor in the same order.
  public static MembersInjector<PivActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    return new PivActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, statSenderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PivActivity instance) {
    // The base-activity fields are assigned first, in the same order as in the splash and station
    // injectors. If any get() throws, injection stops there and the bottom-navigation fields are
    // never set.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The bottom-navigation fields come after the base fields: first the StatSender, then the
    // favorites view model. Each value is fetched from its provider during this call.
    BottomNavigationActivity_MembersInjector.injectStatSender(instance, statSenderProvider.get());
    BottomNavigationActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
