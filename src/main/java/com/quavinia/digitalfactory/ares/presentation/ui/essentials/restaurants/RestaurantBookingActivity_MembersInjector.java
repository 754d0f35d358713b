/*
 * Fills a RestaurantBookingActivity's six injected fields. The constructor and the equivalent
 * create keep one provider per dependency. injectMembers draws a value from each provider, passes
 * five of them to BaseActivity_MembersInjector's setters and sets the stat sender through this
 * class's own injectStatSender. Unlike the essentials activity injector, no bottom-navigation
 * setter is involved, so the activity receives no favorite-stations view model here.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantBookingActivity_MembersInjector implements MembersInjector<RestaurantBookingActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Feeds this class's injectStatSender, so the value lands in the statSender field reached on
   * RestaurantBookingActivity itself rather than through a bottom-navigation setter.
   */
  private final Provider<StatSender> statSenderProvider;

  /**
   * Keeps the providers as given, without null checks; a null one fails only when injectMembers
   * calls its get.
   */
  public RestaurantBookingActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<RestaurantBookingActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    // Each call builds a fresh injector around the same six providers.
    return new RestaurantBookingActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(RestaurantBookingActivity instance) {
    // The base-activity fields are set first, in this fixed order, and the stat sender last. A get
    // that throws leaves the fields already written in place and the rest unset.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  /**
   * Assigns the given StatSender with no null check, replacing any earlier one; callers can use it
   * directly when they already hold a value.
   */
  public static void injectStatSender(RestaurantBookingActivity instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
