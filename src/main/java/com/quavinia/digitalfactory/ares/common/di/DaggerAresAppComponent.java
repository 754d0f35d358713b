package com.quavinia.digitalfactory.ares.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;
import com.quavinia.digitalfactory.ares.data.adBanner.AdBannerApi;
import com.quavinia.digitalfactory.ares.data.ads.AdsApi;
import com.quavinia.digitalfactory.ares.data.appversions.AppVersionsApi;
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotApi;
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotConversation;
import com.quavinia.digitalfactory.ares.data.essentials.service.EssentialsApi;
import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.EssentialPageContentApi;
import com.quavinia.digitalfactory.ares.data.piv.PivApi;
import com.quavinia.digitalfactory.ares.data.restaurants.RestaurantsApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderContactApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;
import com.quavinia.digitalfactory.ares.data.sale.preorder.days.DaysApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.DeliveryPointsApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.OrderApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusApi;
import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationsApi;
import com.quavinia.digitalfactory.ares.data.station.StationApi;
import com.quavinia.digitalfactory.ares.data.stationDetails.PellatroApi;
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsApi;
import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository;
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository;
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger-generated component for the app, holding the providers of its dependencies.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  /**
   * This is one of four Retrofit providers; the others are the pre-order authenticated, Pellatro
   * and chatbot ones. They share a type, so an API wired to the wrong field still compiles but
   * gets another instance's setup.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * A Provider hands out its value on each get(). Whether repeated calls return the same object
   * depends on how the binding is scoped, not on this field.
   */
  private Provider<AdsApi> provideAdsApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Typed as a bare Authenticator, so the field name is the only thing that marks it as the
   * refresh one.
   */
  private Provider<Authenticator> provideRefreshAuthenticatorProvider;

  /**
   * This is one of two OkHttpClient providers; the other is
   * providePreOrderAuthenticatedClientProvider. Swapping them compiles without error, so only the
   * field name keeps the plain and authenticated clients apart.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<AdsServicesRepository> provideAdsRepositoryProvider;

  private Provider<AdBannerApi> provideAdBannerApiProvider;

  private Provider<BannerRepository> providesBannerRepositoryProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StationLocalRepository> provideStationLocalRepositoryProvider;

  private Provider<StartupLocalRepository> provideStartupLocalRepositoryProvider;

  private Provider<NetworkConfig> provideNetworkConfigProvider;

  private Provider<AppVersionsApi> provideAppVersionsApiProvider;

  private Provider<AppVersionsServicesRepository>
      provideAppVersionsServicesRepositoryProvider;

  private Provider<StartupNetworkRepository> provideNetworkStartupRepositoryProvider;

  private Provider<StationDetailsApi> provideStationDetailsApiProvider;

  private Provider<StationDetailsLocalRepository>
      provideStationDetailsLocalRepositoryProvider;

  private Provider<StationDetailsNetworkRepository>
      provideStationDetailsNetworkRepositoryProvider;

  private Provider<ShortTermInformationsApi> provideShortTermInfoApiProvider;

  private Provider<ShortTermInfoRepository> provideShortTermInfoRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  private Provider<TrackedStationRepository>
      provideTrackedStationLocalRepositoryProvider;

  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  private Provider<FilterListManager> provideFilterManagerProvider;

  private Provider<MealListManager> providePreOrderManagerProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<NotificationHubRepository>
      providesNotificationTagLocalRepositoryProvider;

  private Provider<TokenStorage> provideTokenStorageProvider;

  /**
   * Typed as a bare Interceptor, so the field name is the only thing that marks it as the
   * authentication one.
   */
  private Provider<Interceptor> provideAuthenticationInterceptorProvider;

  private Provider<OkHttpClient> providePreOrderAuthenticatedClientProvider;

  /**
   * This is the Retrofit for the pre-order authenticated calls. It is kept apart from
   * provideRetrofitProvider only by field name.
   */
  private Provider<Retrofit> providePreOrderAuthenticatedRetrofitProvider;

  private Provider<AuthenticationApi> providePreOrderAuthenticationApiProvider;

  private Provider<Retrofit> providePellatroRetrofitProvider;

  private Provider<PellatroApi> providePellatroApiProvider;

  private Provider<IAuthenticationRepository> providePreOrderAuthenticationRepositoryProvider;

  private Provider<PreOrderApi> providePreOrderApiProvider;

  private Provider<EssentialsApi> provideEssentialsApiProvider;

  private Provider<EssentialsServicesRepository>
      provideEssentialsServicesRepositoryProvider;

  private Provider<PivApi> providePivApiProvider;

  private Provider<PivServicesRepository> providePivRepositoryProvider;

  private Provider<StationApi> provideStationApiProvider;

  private Provider<StationRepository> provideStationRepositoryProvider;

  private Provider<PellatroRepository> providesPellatroNetworkRepositoryProvider;

  private Provider<DeliveryPointsRepository>
      provideDeliveryPointsRepositoryProvider;

  private Provider<ChatBotApi> provideChatBotApiProvider;

  private Provider<ChatBotConversation> provideChatBotConversationProvider;

  private Provider<Retrofit> provideChatBotRetrofitProvider;

  private Provider<ChatBotRepository> providesChatBotRepositoryProvider;

  private Provider<EssentialPageContentApi> provideEssentialPageContentApiProvider;

  private Provider<EssentialsPageContentRepository>
      providesEssentialsPageContentRepositoryProvider;

  private Provider<RestaurantsApi> provideRestaurantsApiProvider;

  private Provider<RestaurantsRepository> provideRestaurantsRepositoryProvider;

  private Provider<DeliveryPointsApi> provideDeliveryPointApiProvider;

  private Provider<ChatBotManager> provideChatBotManagerProvider;

  private Provider<MovableButtonChatbotManager>
      provideMovableButtonChatbotManagerProvider;

  private Provider<ILogOutRepository> providesLogOutRepositoryProvider;

  private Provider<AccountBimRepository> providesContactPreorderProvider;

  private Provider<OrdersHistoryApi> provideOrdersHistoryApiProvider;

  private Provider<IOrderHistoryRepository> providesOrdersHistoryProvider;

  private Provider<DaysApi> provideDaysApiProvider;

  private Provider<MealsRepository> provideNetworkMealRepositoryProvider;

  private Provider<DaysRepository> provideNetworkDaysRepositoryProvider;

  private Provider<PreOrderContactApi> providePreOrderContactApiProvider;

  private Provider<IOrderDetailsRepository> provideOrderDetailsRepositoryProvider;

  private Provider<OrderDetailApi> provideOrderDetailsApiProvider;

  private Provider<OrderStatusApi> provideOrderStatusApiProvider;

  private Provider<IOrderStatusRepository> provideOrderStatusRepositoryProvider;

  /**
   * The odd name is kept as it stands. Renaming the field alone is harmless, but every place that
   * assigns or reads it must change with it.
   */
  private Provider<IOrderPaymentRepository> providePRepositoryProvider;

  private Provider<OrderApi> provideOrderApiProvider;

  private Provider<GetRestaurantClientsCountUseCase>
      provideGetRestaurantClientCountUseCaseProvider;

  private Provider<GetStationRestaurantsUseCase> provideGetStationRestaurantsUseCaseProvider;

  private Provider<GetRestaurantAvailabilitiesUseCase>
      provideRestaurantAvailabilitiesUseCaseProvider;

  private Provider<RestaurantBookingViewModel> provideBookingViewModelProvider;

  private Provider<Router> provideRouterProvider;

  /**
   * These three modules are held as instances. Every other dependency here is reached only through
   * a Provider.
   */
  private UseCasesModule useCasesModule;

  private PresentersModule presentersModule;

  private ViewModelsModule viewModelsModule;

  /**
   * The constructor is private, so builder() is the only way to get a component. The Builder is
   * passed whole so that initialize can read what it collected.
   */
  private DaggerAresAppComponent(Builder builder) {
    // Every provider and module field is non-final and starts as null. Nothing may read them until
    // this call has run.
    initialize(builder);
  }

  /**
   * Each call returns a new Builder, so two components built from separate calls share no state
   * through it.
   */
  public static Builder builder() {
    return new Builder();
  }
}
