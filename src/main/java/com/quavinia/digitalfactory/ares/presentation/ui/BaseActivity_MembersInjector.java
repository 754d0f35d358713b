/*
 * Fills the five dependency fields of a BaseActivity from javax.inject providers through Dagger's
 * MembersInjector interface. create, or the constructor, only stores one provider per field, and
 * each injectMembers call fetches a value from every provider and assigns it through the matching
 * static inject method. The static methods are public so that injectors for subclasses, such as
 * the one for BottomNavigationActivity, can set these same fields without repeating the
 * assignments.
 */
package com.quavinia.digitalfactory.ares.presentation.ui;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are stored without being called, so no dependency is built until injectMembers
   * runs.
   */
  public BaseActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns the same object as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<BaseActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks every provider again, so whether an activity gets a shared or a fresh
    // instance depends on each provider's scope. The fields are set in this order, and a provider
    // that throws leaves the later fields unset.
    injectRouter(instance, routerProvider.get());
    injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field assignment requires the target field to be visible from this package; no null
   * check is made, so a null router is stored as is.
   */
  public static void injectRouter(BaseActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectMovableButtonChatbotManager(BaseActivity instance,
      MovableButtonChatbotManager movableButtonChatbotManager) {
    instance.movableButtonChatbotManager = movableButtonChatbotManager;
  }

  public static void injectSaveTrackedStationUseCase(BaseActivity instance,
      SaveTrackedStationUseCase saveTrackedStationUseCase) {
    instance.saveTrackedStationUseCase = saveTrackedStationUseCase;
  }

  public static void injectSaveAndGetAllTagsAvailableUseCase(BaseActivity instance,
      SaveAndGetAllTagsAvailableUseCase saveAndGetAllTagsAvailableUseCase) {
    instance.saveAndGetAllTagsAvailableUseCase = saveAndGetAllTagsAvailableUseCase;
  }

  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
