/*
 * Fills the injectable fields of a SplashScreenActivity from six javax.inject providers that one
 * injector instance holds. The constructor and the static create factory only store the providers.
 * Nothing is fetched until injectMembers runs, and it calls get() on each provider once for every
 * activity passed in. Five fields that the base activity uses are set through the static helpers
 * of BaseActivity_MembersInjector, and the splash screen's own StartupViewModel field is set last,
 * through injectStartupViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.splashScreen;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  // The providers are stored as given and are not checked for null. A null provider fails with a
  // NullPointerException only later, when injectMembers calls get() on it.
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StartupViewModel> startupViewModelProvider;

  public SplashScreenActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StartupViewModel> startupViewModelProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.startupViewModelProvider = startupViewModelProvider;
  }

  // Returns a new injector, typed as the MembersInjector interface, that holds the same six
  // providers the constructor would store. It adds no checks of its own.
  public static MembersInjector<SplashScreenActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StartupViewModel> startupViewModelProvider) {
    return new SplashScreenActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, startupViewModelProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Fields read by the base activity are assigned before the splash screen's own field, so they
    // are already in place when startupViewModel is written. get() is called again for each
    // activity that is injected, and whether it returns a new object or a shared one depends on
    // how that provider is bound. If one get() throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStartupViewModel(instance, startupViewModelProvider.get());
  }

  // Writes the field directly, so startupViewModel must stay accessible from this package and must
  // not become private. A null argument is stored as it is.
  public static void injectStartupViewModel(SplashScreenActivity instance,
      StartupViewModel startupViewModel) {
    instance.startupViewModel = startupViewModel;
  }
}
