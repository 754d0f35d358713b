/*
 * Fills a DiscoverActivity with nine provider values across three levels. Five base fields go
 * through BaseActivity_MembersInjector, two go through BottomNavigationActivity_MembersInjector,
 * and two of the activity's own fields go through the static setters here. injectMembers keeps
 * that order, most general level first, and calls get() once per provider on each call. The
 * constructor and create take the providers in that same order, so adding a dependency means
 * changing the field list, both parameter lists and injectMembers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.StationDetailsViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverActivity_MembersInjector implements MembersInjector<DiscoverActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  /**
   * Despite its generic name, this provider yields a FavoriteStationsViewModel, which
   * injectMembers passes to BottomNavigationActivity_MembersInjector.injectViewModel.
   */
  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  /**
   * Supplies a StationDetailsViewModel for the activity's discoverViewModel field, as the
   * parameter type of injectDiscoverViewModel requires.
   */
  private final Provider<StationDetailsViewModel> discoverViewModelProvider;

  private final Provider<FilterListManager> filterListManagerProvider;

  public DiscoverActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider,
      Provider<StationDetailsViewModel> discoverViewModelProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
    this.viewModelProvider = viewModelProvider;
    this.discoverViewModelProvider = discoverViewModelProvider;
    this.filterListManagerProvider = filterListManagerProvider;
  }

  /**
   * All nine type arguments differ, so a reordered argument list fails to compile instead of
   * silently feeding one provider's values into another field.
   */
  public static MembersInjector<DiscoverActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider,
      Provider<StationDetailsViewModel> discoverViewModelProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    return new DiscoverActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, statSenderProvider, viewModelProvider, discoverViewModelProvider, filterListManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverActivity instance) {
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Bottom navigation fields are set after the base ones and before the discover fields. If any
    // get() throws, every later field stays unset. For example, a failing statSenderProvider
    // leaves viewModel, discoverViewModel and filterListManager unset while the five base fields
    // are already filled.
    BottomNavigationActivity_MembersInjector.injectStatSender(instance, statSenderProvider.get());
    BottomNavigationActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectDiscoverViewModel(instance, discoverViewModelProvider.get());
    injectFilterListManager(instance, filterListManagerProvider.get());
  }

  /**
   * Writes the field directly and overwrites any earlier value, so calling it after injectMembers
   * replaces the injected view model.
   */
  public static void injectDiscoverViewModel(DiscoverActivity instance,
      StationDetailsViewModel discoverViewModel) {
    instance.discoverViewModel = discoverViewModel;
  }

  public static void injectFilterListManager(DiscoverActivity instance,
      FilterListManager filterListManager) {
    instance.filterListManager = filterListManager;
  }
}
