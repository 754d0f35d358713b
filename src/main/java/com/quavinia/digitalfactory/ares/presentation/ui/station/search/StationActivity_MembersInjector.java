/*
 * Fills ten injectable fields on a StationActivity from ten providers that are captured when the
 * injector is built. The first five providers feed fields used by the base activity, which are
 * written through the static helpers of BaseActivity_MembersInjector. The other five feed the
 * activity's own search, favorites, ads, chatbot and filter-list fields, which are written through
 * the static setters at the end of this class. injectMembers does all the work: in declaration
 * order it calls get() on every provider and assigns each result straight into the instance.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.ads.AdsViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StationActivity_MembersInjector implements MembersInjector<StationActivity> {
  // These first five providers supply the fields set through the base-activity helpers. They take
  // the same first five constructor positions as in the splash and PIV injectors.
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SearchStationViewModel> searchStationViewModelProvider;

  // Stored under the name favoritesStationsViewModel, which is also the name of the activity field
  // that its setter writes.
  private final Provider<FavoriteStationsViewModel> favoritesStationsViewModelProvider;

  private final Provider<AdsViewModel> adsViewModelProvider;

  private final Provider<ChatBotManager> chatBotManagerProvider;

  private final Provider<FilterListManager> filterListManagerProvider;

  // Only stores references and calls no provider. Building the injector therefore creates none of
  // the dependencies; they are fetched when injectMembers runs.
  public StationActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchStationViewModel> searchStationViewModelProvider,
      Provider<FavoriteStationsViewModel> favoritesStationsViewModelProvider,
      Provider<AdsViewModel> adsViewModelProvider, Provider<ChatBotManager> chatBotManagerProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchStationViewModelProvider = searchStationViewModelProvider;
    this.favoritesStationsViewModelProvider = favoritesStationsViewModelProvider;
    this.adsViewModelProvider = adsViewModelProvider;
    this.chatBotManagerProvider = chatBotManagerProvider;
    this.filterListManagerProvider = filterListManagerProvider;
  }

  // Returns a new injector typed as the MembersInjector interface, with the ten providers passed
  // through to the constructor in the same order.
  public static MembersInjector<StationActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchStationViewModel> searchStationViewModelProvider,
      Provider<FavoriteStationsViewModel> favoritesStationsViewModelProvider,
      Provider<AdsViewModel> adsViewModelProvider, Provider<ChatBotManager> chatBotManagerProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    return new StationActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, searchStationViewModelProvider, favoritesStationsViewModelProvider, adsViewModelProvider, chatBotManagerProvider, filterListManagerProvider);
  }

  @Override
  public void injectMembers(StationActivity instance) {
    // Fields used by the base activity are set first. If any get() throws, injection stops at that
    // call, and every later field stays unset, including all five of the activity's own fields.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The activity's own fields follow in a fixed order: search view model, favorites view model,
    // ads view model, chatbot manager, filter-list manager. Each gets a value fetched during this
    // call.
    injectSearchStationViewModel(instance, searchStationViewModelProvider.get());
    injectFavoritesStationsViewModel(instance, favoritesStationsViewModelProvider.get());
    injectAdsViewModel(instance, adsViewModelProvider.get());
    injectChatBotManager(instance, chatBotManagerProvider.get());
    injectFilterListManager(instance, filterListManagerProvider.get());
  }

  // Each static setter assigns one field directly, so that field must remain visible from this
  // package. A setter can be used alone, for example to give one field a substitute value while
  // the others are left as they are.
  public static void injectSearchStationViewModel(StationActivity instance,
      SearchStationViewModel searchStationViewModel) {
    instance.searchStationViewModel = searchStationViewModel;
  }

  public static void injectFavoritesStationsViewModel(StationActivity instance,
      FavoriteStationsViewModel favoritesStationsViewModel) {
    instance.favoritesStationsViewModel = favoritesStationsViewModel;
  }

  public static void injectAdsViewModel(StationActivity instance, AdsViewModel adsViewModel) {
    instance.adsViewModel = adsViewModel;
  }

  public static void injectChatBotManager(StationActivity instance, ChatBotManager chatBotManager) {
    instance.chatBotManager = chatBotManager;
  }

  public static void injectFilterListManager(StationActivity instance,
      FilterListManager filterListManager) {
    // The last field written by injectMembers. It is set only if every earlier get() call has
    // succeeded.
    instance.filterListManager = filterListManager;
  }
}
