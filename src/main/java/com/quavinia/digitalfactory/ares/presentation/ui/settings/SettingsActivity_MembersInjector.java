/*
 * Injects the eight members a SettingsActivity receives: five values are handed to static methods
 * of BaseActivity_MembersInjector, two to those of BottomNavigationActivity_MembersInjector, and
 * only mealsManager is written here. The constructor and create take the eight providers in the
 * same order and store them unchanged. injectMembers reads each provider once, in field order, so
 * the base-level values are passed before the bottom-navigation ones and before the activity's own
 * field.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Eight providers, one per injected member; each is read only inside injectMembers.
   */
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  private final Provider<MealListManager> mealsManagerProvider;

  /**
   * Stores the providers exactly as given; nothing is resolved until injectMembers runs, so
   * building the injector makes no get calls.
   */
  public SettingsActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider,
      Provider<MealListManager> mealsManagerProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
    this.viewModelProvider = viewModelProvider;
    this.mealsManagerProvider = mealsManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider,
      Provider<FavoriteStationsViewModel> viewModelProvider,
      Provider<MealListManager> mealsManagerProvider) {
    // Passes the providers to the constructor in the same order it received them.
    return new SettingsActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, statSenderProvider, viewModelProvider, mealsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Base-level values go through BaseActivity_MembersInjector's public static helpers rather
    // than being written here, so changing those helpers changes what this activity receives.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // These two go through BottomNavigationActivity_MembersInjector; the view model handed over
    // here is a FavoriteStationsViewModel taken from viewModelProvider.
    BottomNavigationActivity_MembersInjector.injectStatSender(instance, statSenderProvider.get());
    BottomNavigationActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    // The only member written by this class, and the last one set, so it is stored after all the
    // other values have been handed over.
    injectMealsManager(instance, mealsManagerProvider.get());
  }

  /**
   * Public and static, like the helpers this class calls for the other members, so other code can
   * set mealsManager without building this injector; no null check is made.
   */
  public static void injectMealsManager(SettingsActivity instance, MealListManager mealsManager) {
    instance.mealsManager = mealsManager;
  }
}
