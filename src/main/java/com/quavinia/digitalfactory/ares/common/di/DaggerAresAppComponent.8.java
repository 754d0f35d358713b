package com.quavinia.digitalfactory.ares.common.di;

import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the application. Supplies the shared providers and view
 * models to the station, splash screen and discover activities.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  private Provider<StationLocalRepository> provideStationLocalRepositoryProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<MovableButtonChatbotManager> provideMovableButtonChatbotManagerProvider;

  private Provider<TrackedStationRepository> provideTrackedStationLocalRepositoryProvider;

  private Provider<NotificationHubRepository> providesNotificationTagLocalRepositoryProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StartupNetworkRepository> provideNetworkStartupRepositoryProvider;

  private Provider<StartupLocalRepository> provideStartupLocalRepositoryProvider;

  private Provider<ChatBotRepository> providesChatBotRepositoryProvider;

  private Provider<AdsServicesRepository> provideAdsRepositoryProvider;

  private Provider<ChatBotManager> provideChatBotManagerProvider;

  private Provider<FilterListManager> provideFilterManagerProvider;

  private Provider<StationDetailsNetworkRepository> provideStationDetailsNetworkRepositoryProvider;

  private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  private Provider<PellatroRepository> providesPellatroNetworkRepositoryProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<AppVersionsServicesRepository> provideAppVersionsServicesRepositoryProvider;

  /**
   * Must be set before any inject method runs. Every use case below is obtained by calling this
   * module directly, so a null here throws NullPointerException on the first injection.
   */
  private UseCasesModule useCasesModule;

  /**
   * Same rule as useCasesModule: view models are built by calling this module on every injection,
   * and nothing here caches the result.
   */
  private ViewModelsModule viewModelsModule;

  /**
   * Non-static inner class: it reads the enclosing component's provider and module fields
   * directly, so each activity injection shares that component's bindings.
   */
  private final class ActivitiesComponentImpl implements ActivitiesComponent {

    /**
     * Builds a new set of use cases and view models for each call, so two StationActivity
     * instances do not share the objects created by the module methods here.
     */
    private StationActivity injectStationActivity(StationActivity instance) {
      // BaseActivity members are injected first, then the subclass's own members. All three
      // activities keep this order.
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance,
          provideMovableButtonChatbotManagerProvider.get());
      // Dagger's checkNotNull throws NullPointerException with this message if the @Provides
      // method returns null. The failure then surfaces at injection time instead of leaving a null
      // field in the activity.
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveTrackedStationUseCase(
                  provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                  providesNotificationTagLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Every activity gets SharedPreferences from this single provider, and the ads view model in
      // StationActivity reads from the same provider.
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      // Arguments are passed positionally and must follow the parameter order of
      // provideSearchStationViewModel. The three use cases draw on three different providers.
      StationActivity_MembersInjector.injectSearchStationViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideSearchStationViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideSearchStationUseCase(), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideLocalRepository(provideStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetIsBotEnabled(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Each of the four use cases makes its own get() call on the favorites repository provider.
      // They receive the same repository only if that provider is scoped.
      StationActivity_MembersInjector.injectFavoritesStationsViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideFavoriteStationViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The ads view model takes the ads use case plus the same SharedPreferences binding that
      // BaseActivity receives above.
      StationActivity_MembersInjector.injectAdsViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideGetAdsServicesUseCase(
                  Preconditions.checkNotNull(useCasesModule.provideGetAdsServicesUseCase(provideAdsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  provideSharedPreferencesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // StationActivity sets only BaseActivity members and its own. It receives no StatSender,
      // unlike DiscoverActivity.
      StationActivity_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      StationActivity_MembersInjector.injectFilterListManager(instance, provideFilterManagerProvider.get());
      return instance;
    }

    /**
     * Sets only BaseActivity members and the startup view model. No BottomNavigationActivity
     * members are injected here.
     */
    private SplashScreenActivity injectSplashScreenActivity(
        SplashScreenActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance,
          provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveTrackedStationUseCase(
                  provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                  providesNotificationTagLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      // The nine use cases are positional and must match the parameter order of
      // provideStartupViewModel. Five of them (update stream version, save stream version, save
      // stations, save favorites and the empty-list check) get their repository from the startup
      // local provider. Two use the network provider, one uses the favorites provider and one the
      // app-versions provider.
      SplashScreenActivity_MembersInjector.injectStartupViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideStartupViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideGetAppVersionsServicesUseCase(provideAppVersionsServicesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideLoadStreamVersionUseCase(provideNetworkStartupRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideUpdateStationStreamVersionUseCase(provideStartupLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideSaveStreamVersionOnSharedUseCase(provideStartupLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetStationsFromRepoUseCase(provideNetworkStartupRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideSaveStationTOLocalUseCase(provideStartupLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideSaveFavoriteStationUseCase(provideStartupLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideStationsListEmptyUseCase(provideStartupLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Injection runs in three layers: BaseActivity, then BottomNavigationActivity, then
     * DiscoverActivity's own members.
     */
    private DiscoverActivity injectDiscoverActivity(DiscoverActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance,
          provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveTrackedStationUseCase(
                  provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance,
          Preconditions.checkNotNull(
              useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                  providesNotificationTagLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      // DiscoverActivity is the only one of the three that receives BottomNavigationActivity
      // members, the StatSender and a favorites view model.
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      // This favorites view model is built by a separate call from the one StationActivity gets.
      // The two activities each get whatever provideFavoriteStationViewModel returns on its own
      // call.
      BottomNavigationActivity_MembersInjector.injectViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideFavoriteStationViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The discover view model comes from provideStationDetailsViewModel. Its five use cases draw
      // on the station details network and local providers, the POI provider and the Pellatro
      // provider, in that parameter order.
      DiscoverActivity_MembersInjector.injectDiscoverViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideStationDetailsViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetVenueByIdUseCase(providesPellatroNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // This uses the same filter manager provider as StationActivity. The two share an instance
      // only if that provider is scoped.
      DiscoverActivity_MembersInjector.injectFilterListManager(instance, provideFilterManagerProvider.get());
      return instance;
    }
  }
}
