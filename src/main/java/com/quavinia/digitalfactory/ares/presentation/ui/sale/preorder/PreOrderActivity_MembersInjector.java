/*
 * Fills a PreOrderActivity with six dependencies after it is created. Five belong to its base
 * class and are set through the static setters of BaseActivity_MembersInjector, so they follow
 * that class's assignment rules. The meals manager is the only one this class sets itself.
 * Providers are only stored at construction, and no value is fetched until injectMembers runs.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderActivity_MembersInjector implements MembersInjector<PreOrderActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MealListManager> mealsManagerProvider;

  public PreOrderActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MealListManager> mealsManagerProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mealsManagerProvider = mealsManagerProvider;
  }

  /**
   * Only wraps the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<PreOrderActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MealListManager> mealsManagerProvider) {
    return new PreOrderActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, mealsManagerProvider);
  }

  @Override
  public void injectMembers(PreOrderActivity instance) {
    // Base-class fields are set before the subclass field, so the base part of the activity is
    // complete when the meals manager is assigned.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    // SharedPreferences goes through the base-class setter, so here it is a base field, unlike
    // OnBoardingPreorderActivity, where the activity's own setter assigns it.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Fetched last, so if an earlier provider throws, this field stays unassigned while the ones
    // before it are already set.
    injectMealsManager(instance, mealsManagerProvider.get());
  }

  /**
   * Public and static, so other code can set this field the same way this class calls the base
   * setters.
   */
  public static void injectMealsManager(PreOrderActivity instance, MealListManager mealsManager) {
    instance.mealsManager = mealsManager;
  }
}
