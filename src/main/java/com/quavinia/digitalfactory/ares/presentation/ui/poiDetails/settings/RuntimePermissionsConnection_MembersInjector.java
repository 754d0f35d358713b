/*
 * Fills the injected fields of a RuntimePermissionsConnection. It holds five providers, taken in a
 * fixed order by the constructor or by create, and sets no fields of its own: injectMembers only
 * asks each provider for a value and passes it to the matching static helper of the base activity
 * injector, which writes the inherited field.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuntimePermissionsConnection_MembersInjector
    implements MembersInjector<RuntimePermissionsConnection> {
  /**
   * Each provider is consulted once per injectMembers call, so the same injector can fill several
   * instances, each receiving whatever the provider yields at that moment.
   */
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RuntimePermissionsConnection_MembersInjector(Provider<Router> routerProvider,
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
   * Returns the same injector as the constructor, typed only as MembersInjector, with its
   * parameters in the same order.
   */
  public static MembersInjector<RuntimePermissionsConnection> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RuntimePermissionsConnection_MembersInjector(routerProvider,
        movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider,
        saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider);
  }

  /**
   * The five helper calls run in a fixed order: router, chatbot manager, tracked station use case,
   * tags use case, then shared preferences; if a provider throws, the fields after it are left
   * unset.
   */
  @Override
  public void injectMembers(RuntimePermissionsConnection instance) {
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }
}
