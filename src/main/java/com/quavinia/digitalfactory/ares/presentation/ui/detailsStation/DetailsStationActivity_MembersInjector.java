/*
 * Injects a DetailsStationActivity with seven values taken from providers. Five go to fields set
 * through BaseActivity_MembersInjector's static setters, and two go to this activity's own view
 * model fields. The constructor and create take the providers in the same order that injectMembers
 * uses them, so a new dependency has to be added to the field list, both parameter lists and
 * injectMembers together. Base fields are written first, then the station details and favorites
 * view models.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsStationActivity_MembersInjector implements MembersInjector<DetailsStationActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StationDetailsViewModel> stationDetailsViewModelProvider;

  private final Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider;

  public DetailsStationActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StationDetailsViewModel> stationDetailsViewModelProvider,
      Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stationDetailsViewModelProvider = stationDetailsViewModelProvider;
    this.favoriteStationsViewModelProvider = favoriteStationsViewModelProvider;
  }

  /**
   * Every provider here has a distinct type argument, so passing the arguments in the wrong order
   * fails to compile rather than wiring a value into the wrong field.
   */
  public static MembersInjector<DetailsStationActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StationDetailsViewModel> stationDetailsViewModelProvider,
      Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider) {
    return new DetailsStationActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, stationDetailsViewModelProvider, favoriteStationsViewModelProvider);
  }

  @Override
  public void injectMembers(DetailsStationActivity instance) {
    // Base-level fields are set first, each from a fresh get() on its provider. A provider that
    // throws stops injection and leaves the later fields unset, including both view models.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Only the activity's own fields remain at this point; their setters are static, so other code
    // can set one view model without building this injector.
    injectStationDetailsViewModel(instance, stationDetailsViewModelProvider.get());
    injectFavoriteStationsViewModel(instance, favoriteStationsViewModelProvider.get());
  }

  /**
   * Assigns the field directly, replacing any value already there; no check is made for null.
   */
  public static void injectStationDetailsViewModel(DetailsStationActivity instance,
      StationDetailsViewModel stationDetailsViewModel) {
    instance.stationDetailsViewModel = stationDetailsViewModel;
  }

  /**
   * Like the setter above, this overwrites the field, so calling it after injectMembers replaces
   * the injected favorites view model.
   */
  public static void injectFavoriteStationsViewModel(DetailsStationActivity instance,
      FavoriteStationsViewModel favoriteStationsViewModel) {
    instance.favoriteStationsViewModel = favoriteStationsViewModel;
  }
}
