/*
 * Fills an EssentialsActivity's eight injected fields. The constructor and the equivalent static
 * create keep one provider per dependency. injectMembers then draws a value from each provider and
 * routes it to the setter that owns the field: five go through BaseActivity_MembersInjector, two
 * through BottomNavigationActivity_MembersInjector, and the meal list manager through this class's
 * own injectMealsManager. The eight providers are fixed at construction and reused by every
 * injectMembers call on this injector.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials;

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

public final class EssentialsActivity_MembersInjector implements MembersInjector<EssentialsActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  /**
   * Supplies the FavoriteStationsViewModel that injectMembers passes to
   * BottomNavigationActivity_MembersInjector.injectViewModel, not to a setter of this class.
   */
  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  private final Provider<MealListManager> mealsManagerProvider;

  /**
   * Stores the eight providers as given, with no null checks, so a null provider only shows up
   * later as a NullPointerException in injectMembers.
   */
  public EssentialsActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider, Provider<FavoriteStationsViewModel> viewModelProvider,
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

  public static MembersInjector<EssentialsActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider, Provider<FavoriteStationsViewModel> viewModelProvider,
      Provider<MealListManager> mealsManagerProvider) {
    // Only wraps the constructor, so each call returns a new injector around the same providers.
    return new EssentialsActivity_MembersInjector(routerProvider,
        movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider,
        saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, statSenderProvider, viewModelProvider,
        mealsManagerProvider);
  }

  @Override
  public void injectMembers(EssentialsActivity instance) {
    // The five fields handled by BaseActivity_MembersInjector are filled first, then the two
    // bottom-navigation ones, then mealsManager. Each get is called once per injectMembers call.
    // If one throws, the fields already written stay set and the later ones stay unset.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The stat sender and the view model are written through
    // BottomNavigationActivity_MembersInjector's setters, so EssentialsActivity must be accepted
    // as the instance type those setters take.
    BottomNavigationActivity_MembersInjector.injectStatSender(instance, statSenderProvider.get());
    BottomNavigationActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectMealsManager(instance, mealsManagerProvider.get());
  }

  /**
   * Assigns without a null check and overwrites any earlier value; it can be called on its own
   * when a MealListManager is already at hand.
   */
  public static void injectMealsManager(EssentialsActivity instance, MealListManager mealsManager) {
    instance.mealsManager = mealsManager;
  }
}
