package com.quavinia.digitalfactory.ares.common.di;
import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the application object graph. Repositories, shared preferences, resources and managers
 * come from the Provider fields. Use cases, view models and presenters are made by calling module
 * methods directly on each injection, so every injected screen gets new instances of those.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  /**
   * Every inject path reads these fields without its own null check, so all of them must be
   * assigned before the first inject call. Otherwise injection fails with NullPointerException.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<ChatBotManager> provideChatBotManagerProvider;

  /**
   * The module is kept itself rather than wrapped in a Provider, because its methods are called
   * directly each time a screen is injected.
   */
  private ViewModelsModule viewModelsModule;

  private UseCasesModule useCasesModule;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<IOrderDetailsRepository> provideOrderDetailsRepositoryProvider;

  private Provider<StationDetailsNetworkRepository> provideStationDetailsNetworkRepositoryProvider;

  private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

  private Provider<EssentialsPageContentRepository> providesEssentialsPageContentRepositoryProvider;

  private Provider<EssentialsServicesRepository> provideEssentialsServicesRepositoryProvider;

  private Provider<TrackedStationRepository> provideTrackedStationLocalRepositoryProvider;

  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  private Provider<ChatBotRepository> providesChatBotRepositoryProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  private Provider<IOrderHistoryRepository> providesOrdersHistoryProvider;

  private Provider<NotificationHubRepository> providesNotificationTagLocalRepositoryProvider;

  private PresentersModule presentersModule;

  private Provider<MovableButtonChatbotManager> provideMovableButtonChatbotManagerProvider;

  private Provider<Router> provideRouterProvider;

  /**
   * Injects the fragments that need a view model, a presenter or chat members. Each helper returns
   * the same instance it was given, after filling its fields.
   */
  private final class FragmentsComponentImpl implements FragmentsComponent {
    private OrdersHistoryFragment injectOrdersHistoryFragment(OrdersHistoryFragment instance) {
      // Built inside out: the repository feeds the history use case, which feeds the view model. A
      // null at either step throws NullPointerException with this message while the fragment is
      // being injected, before the view model is assigned.
      OrdersHistoryFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePreorderHistory(Preconditions.checkNotNull(useCasesModule.provideGetOrdersHistoryUseCase(providesOrdersHistoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private ChatBotFragment injectChatBotFragment(ChatBotFragment instance) {
      // The chat view model is built by position, so these fifteen arguments must follow the
      // parameter order of providesChatViewModels exactly. The chat repository provider is read
      // once per use case, so the use cases share one repository only if that provider returns the
      // same instance on each get().
      ChatBotFragment_MembersInjector.injectChatBotViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providesChatViewModels(provideRessourcesProvider.get(), provideChatBotManagerProvider.get(), Preconditions.checkNotNull(useCasesModule.provideSendMessageUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSendMessageActionUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideStartConversationUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRestartConversationUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideReconnectUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideStartWebSocketUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRepository(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSendMessageEventUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      // The manager is read again here rather than reused from the view model call, so the
      // fragment and its view model hold the same manager only if provideChatBotManagerProvider
      // returns one shared instance.
      ChatBotFragment_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      ChatBotFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private EssentialsPageContentFragment injectEssentialsPageContentFragment(
        EssentialsPageContentFragment instance) {
      // The presenter takes ten arguments in a fixed order, with Resources last. The tracked train
      // provider is read twice, once for the get use case and once for the unsave use case. The
      // two POI time use cases take no repository.
      EssentialsPageContentFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(presentersModule.provideEssentialServicesPresenter(Preconditions.checkNotNull(useCasesModule.provideGetEssentialServicesUseCase(provideEssentialsServicesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetCurrentOrderDetailsUseCase(provideOrderDetailsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetEssentialPageContentUseCase(providesEssentialsPageContentRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Each public inject method hands off to a private helper of the matching type and ignores the
   * instance that helper returns.
   */
  private final class ActivitiesComponentImpl implements ActivitiesComponent {
    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(BottomNavigationActivity bottomNavigationActivity) {
      injectBottomNavigationActivity(bottomNavigationActivity);
    }

    @Override
    public void inject(PivActivity pivActivity) {
      injectPivActivity(pivActivity);
    }

    @Override
    public void inject(RestaurantBookingActivity restaurantBookingActivity) {
      injectRestaurantBookingActivity(restaurantBookingActivity);
    }

    @Override
    public void inject(OnBoardingActivity onBoardingActivity) {
      injectOnBoardingActivity(onBoardingActivity);
    }

    @Override
    public void inject(DetailsStationActivity detailsStationActivity) {
      injectDetailsStationActivity(detailsStationActivity);
    }

    @Override
    public void inject(PoiDetailsActivity poiDetailsActivity) {
      injectPoiDetailsActivity(poiDetailsActivity);
    }

    @Override
    public void inject(SearchByPoiActivity searchByPoiActivity) {
      injectSearchByPoiActivity(searchByPoiActivity);
    }

    @Override
    public void inject(StationActivity stationActivity) {
      injectStationActivity(stationActivity);
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    @Override
    public void inject(DiscoverActivity discoverActivity) {
      injectDiscoverActivity(discoverActivity);
    }

    @Override
    public void inject(PreOrderActivity preOrderActivity) {
      injectPreOrderActivity(preOrderActivity);
    }

    @Override
    public void inject(EssentialsActivity essentialsActivity) {
      injectEssentialsActivity(essentialsActivity);
    }

    @Override
    public void inject(OnBoardingPreorderActivity onBoardingPreorderActivity) {
      injectOnBoardingPreorderActivity(onBoardingPreorderActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void inject(FilterDetailsActivity filterDetailsActivity) {
      injectFilterDetailsActivity(filterDetailsActivity);
    }

    /**
     * Sets the members every activity inherits. The two use cases are built fresh on each call and
     * checked for null before assignment.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, provideMovableButtonChatbotManagerProvider.get());
      // provideSaveTrackedStationUseCase returning null throws here, before the remaining members
      // are set, so the activity is left partly injected.
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private BottomNavigationActivity injectBottomNavigationActivity(
        BottomNavigationActivity instance) {
      // BottomNavigationActivity is a BaseActivity, so every BaseActivity member is injected again
      // here before the subclass members. A field added to injectBaseActivity must also be added
      // here, or this screen will leave it unset.
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      // The four favorite use cases each read the favorites provider separately. The resulting
      // view model is checked for null before it is assigned, so a failing module method stops
      // injection here.
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

  }
}
