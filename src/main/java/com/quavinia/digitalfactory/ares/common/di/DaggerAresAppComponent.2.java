package com.quavinia.digitalfactory.ares.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideChatBotManagerFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideContextFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideFilterManagerFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideGsonFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideMovableButtonChatbotManagerFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvidePreOrderManagerFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideRessourcesFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideRouterFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideSharedPreferencesFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideStatSenderFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule_ProvideTokenStorageFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideAdBannerApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideAdsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideAppVersionsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideAuthenticationInterceptorFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideChatBotApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideChatBotConversationFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideChatBotRetrofitFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideDaysApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideDeliveryPointApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideEssentialPageContentApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideEssentialsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideHttpCacheFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideHttpClientFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePellatroApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePellatroRetrofitFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideNetworkConfigFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderDetailsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderStatusApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrdersHistoryApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePivApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePreOrderApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePreOrderAuthenticatedClientFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePreOrderAuthenticationApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePreOrderContactApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideRefreshAuthenticatorFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideRestaurantsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideRetrofitFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideShortTermInfoApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideStationApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideStationDetailsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideAdsRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideDeliveryPointsRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideEssentialsServicesRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideFavoriteStationsRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideNetworkDaysRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideNetworkMealRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideNetworkStartupRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideOrderDetailsRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideOrderStatusRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidePRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidePivRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidePoiRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideRestaurantsRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideShortTermInfoRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideStartupLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideStationLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideStationRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesBannerRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesChatBotRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesContactPreorderFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesLogOutRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesOrdersHistoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule_ProvideBookingViewModelFactory;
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
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository;
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository;
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component behind AresAppComponent. It holds one Provider per binding, and they are all
 * wired once in initialize(). A field typed Retrofit or OkHttpClient is not unique: several
 * providers share a type, and only the field each factory receives decides which instance it gets.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  private Provider<Router> provideRouterProvider;

  private Provider<MovableButtonChatbotManager> provideMovableButtonChatbotManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  private Provider<NetworkConfig> provideNetworkConfigProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache> provideHttpCacheProvider;

  /**
   * Plain client with no authentication. It is built from the shared cache and NetworkConfig, and
   * backs the main, Pellatro and chatbot Retrofit instances.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Main Retrofit, built from NetworkConfig, Gson and the plain client. Most APIs hang off it,
   * including the preorder meal, day, delivery point and authentication APIs.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<StationDetailsApi> provideStationDetailsApiProvider;

  private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  /**
   * Second Retrofit, unlike the main one built without NetworkConfig. It feeds only the Pellatro
   * API.
   */
  private Provider<Retrofit> providePellatroRetrofitProvider;

  private Provider<PellatroApi> providePellatroApiProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<ChatBotApi> provideChatBotApiProvider;

  /**
   * Separate Retrofit used only for ChatBotConversation. ChatBotApi uses the main Retrofit
   * instead.
   */
  private Provider<Retrofit> provideChatBotRetrofitProvider;

  private Provider<ChatBotConversation> provideChatBotConversationProvider;

  private Provider<AdsApi> provideAdsApiProvider;

  private Provider<AdsServicesRepository> provideAdsRepositoryProvider;

  private Provider<ChatBotManager> provideChatBotManagerProvider;

  private Provider<FilterListManager> provideFilterManagerProvider;

  private Provider<AppVersionsApi> provideAppVersionsApiProvider;

  private Provider<AppVersionsServicesRepository> provideAppVersionsServicesRepositoryProvider;

  private Provider<StationApi> provideStationApiProvider;

  private Provider<StartupNetworkRepository> provideNetworkStartupRepositoryProvider;

  private Provider<StartupLocalRepository> provideStartupLocalRepositoryProvider;

  private Provider<MealListManager> providePreOrderManagerProvider;

  private Provider<PivApi> providePivApiProvider;

  private Provider<PivServicesRepository> providePivRepositoryProvider;

  private Provider<EssentialsApi> provideEssentialsApiProvider;

  private Provider<EssentialsServicesRepository> provideEssentialsServicesRepositoryProvider;

  private Provider<AuthenticationApi> providePreOrderAuthenticationApiProvider;

  /**
   * OkHttp Authenticator built from the token storage and the preorder authentication API. It is
   * installed only on the preorder authenticated client.
   */
  private Provider<Authenticator> provideRefreshAuthenticatorProvider;

  private Provider<Interceptor> provideAuthenticationInterceptorProvider;

  /**
   * Second OkHttpClient. It shares the cache and NetworkConfig with the plain client and adds the
   * refresh authenticator and the authentication interceptor.
   */
  private Provider<OkHttpClient> providePreOrderAuthenticatedClientProvider;

  /**
   * Retrofit over the authenticated client. Only the order, order details, order status, preorder
   * contact and orders history APIs are built on it.
   */
  private Provider<Retrofit> providePreOrderAuthenticatedRetrofitProvider;

  private Provider<OrderDetailApi> provideOrderDetailsApiProvider;

  private Provider<IOrderDetailsRepository> provideOrderDetailsRepositoryProvider;

  private Provider<EssentialPageContentApi> provideEssentialPageContentApiProvider;

  /**
   * Module instance kept as a field rather than behind a provider. No binding wired in
   * initialize() reads it.
   */
  private PresentersModule presentersModule;

  private Provider<GetRestaurantClientsCountUseCase> provideGetRestaurantClientCountUseCaseProvider;

  private Provider<RestaurantsApi> provideRestaurantsApiProvider;

  private Provider<RestaurantsRepository> provideRestaurantsRepositoryProvider;

  private Provider<GetStationRestaurantsUseCase> provideGetStationRestaurantsUseCaseProvider;

  private Provider<GetRestaurantAvailabilitiesUseCase> provideRestaurantAvailabilitiesUseCaseProvider;

  private Provider<RestaurantBookingViewModel> provideBookingViewModelProvider;

  private Provider<ShortTermInformationsApi> provideShortTermInfoApiProvider;

  private Provider<ShortTermInfoRepository> provideShortTermInfoRepositoryProvider;

  private Provider<IAuthenticationRepository> providePreOrderAuthenticationRepositoryProvider;

  private Provider<AdBannerApi> provideAdBannerApiProvider;

  private Provider<PreOrderApi> providePreOrderApiProvider;

  private Provider<MealsRepository> provideNetworkMealRepositoryProvider;

  private Provider<DaysApi> provideDaysApiProvider;

  private Provider<DaysRepository> provideNetworkDaysRepositoryProvider;

  private Provider<DeliveryPointsApi> provideDeliveryPointApiProvider;

  private Provider<DeliveryPointsRepository> provideDeliveryPointsRepositoryProvider;

  private Provider<OrderApi> provideOrderApiProvider;

  private Provider<IOrderPaymentRepository> providePRepositoryProvider;

  private Provider<OrderStatusApi> provideOrderStatusApiProvider;

  private Provider<IOrderStatusRepository> provideOrderStatusRepositoryProvider;

  private Provider<PreOrderContactApi> providePreOrderContactApiProvider;

  private Provider<OrdersHistoryApi> provideOrdersHistoryApiProvider;

  /**
   * Wires every provider. Order matters: each factory captures the Provider field's value when
   * create() runs, not later. A dependency must therefore be assigned on an earlier line. Moving a
   * line above its dependencies would hand a null provider to the factory and fail when the
   * binding is first requested. Creating providers does not build any object. Instances appear
   * only on the first get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes. The first get() calls the factory, and every later get() on
    // this component returns that same instance, even across threads. Every binding wrapped this
    // way is a single instance per component.
    this.provideRouterProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(builder.appModule));
    this.provideMovableButtonChatbotManagerProvider = DoubleCheck.provider(AppModule_ProvideMovableButtonChatbotManagerFactory.create(builder.appModule));
    this.provideTrackedStationLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory.create(builder.repositoriesModule));
    this.useCasesModule = builder.useCasesModule;
    this.providesNotificationTagLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory.create(builder.repositoriesModule));
    // Must come before SharedPreferences, StatSender, the HTTP cache and Resources, which all
    // receive this provider.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // SharedPreferences must be assigned before the startup local repository and the token
    // storage, which both depend on it.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, provideContextProvider));
    this.provideStatSenderProvider = DoubleCheck.provider(AppModule_ProvideStatSenderFactory.create(builder.appModule, provideContextProvider));
    this.provideFavoriteStationsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideFavoriteStationsRepositoryFactory.create(builder.repositoriesModule));
    this.viewModelsModule = builder.viewModelsModule;
    this.provideNetworkConfigProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkConfigFactory.create(builder.networkModule));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // One Cache instance per component, because the provider is memoized. Both the plain and the
    // authenticated OkHttpClient receive this same provider, so they share one cache object rather
    // than opening two.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(builder.networkModule, provideContextProvider));
    // Must follow both the cache and NetworkConfig. The main, Pellatro and chatbot Retrofit
    // instances all take this provider and so share one client.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule, provideHttpCacheProvider, provideNetworkConfigProvider));
    // Must follow NetworkConfig, Gson and the plain client. About a dozen API providers below take
    // this provider, so it has to stay near the top.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideNetworkConfigProvider, provideGsonProvider, provideHttpClientProvider));
    this.provideStationDetailsApiProvider = DoubleCheck.provider(NetworkModule_ProvideStationDetailsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideStationDetailsNetworkRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory.create(builder.repositoriesModule, provideStationDetailsApiProvider));
    this.provideStationDetailsLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory.create(builder.repositoriesModule));
    this.providePoiRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePoiRepositoryFactory.create(builder.repositoriesModule));
    // Uses the same Gson and plain client as the main Retrofit but no NetworkConfig. Pointing a
    // Pellatro call at the main Retrofit would silently change which Retrofit the API is built on.
    this.providePellatroRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePellatroRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideHttpClientProvider));
    this.providePellatroApiProvider = DoubleCheck.provider(NetworkModule_ProvidePellatroApiFactory.create(builder.networkModule, providePellatroRetrofitProvider));
    this.providesPellatroNetworkRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory.create(builder.repositoriesModule, providePellatroApiProvider));
    this.provideRessourcesProvider = DoubleCheck.provider(AppModule_ProvideRessourcesFactory.create(builder.appModule, provideContextProvider));
    this.provideStationLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationLocalRepositoryFactory.create(builder.repositoriesModule));
    // ChatBotApi is built on the main Retrofit, not the chatbot Retrofit wired on the next line.
    // Only ChatBotConversation uses the dedicated one.
    this.provideChatBotApiProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideChatBotRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideHttpClientProvider));
    this.provideChatBotConversationProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotConversationFactory.create(builder.networkModule, provideChatBotRetrofitProvider));
    // The chatbot repository depends on both the API and the conversation. Both must be assigned
    // above this line.
    this.providesChatBotRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesChatBotRepositoryFactory.create(builder.repositoriesModule, provideChatBotApiProvider, provideChatBotConversationProvider));
    this.provideAdsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideAdsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideAdsRepositoryFactory.create(builder.repositoriesModule, provideAdsApiProvider));
    this.provideChatBotManagerProvider = DoubleCheck.provider(AppModule_ProvideChatBotManagerFactory.create(builder.appModule));
    this.provideFilterManagerProvider = DoubleCheck.provider(AppModule_ProvideFilterManagerFactory.create(builder.appModule));
    this.provideAppVersionsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAppVersionsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideAppVersionsServicesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory.create(builder.repositoriesModule, provideAppVersionsApiProvider));
    this.provideStationApiProvider = DoubleCheck.provider(NetworkModule_ProvideStationApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkStartupRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkStartupRepositoryFactory.create(builder.repositoriesModule, provideStationApiProvider));
    this.provideStartupLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStartupLocalRepositoryFactory.create(builder.repositoriesModule, provideSharedPreferencesProvider));
    this.providePreOrderManagerProvider = DoubleCheck.provider(AppModule_ProvidePreOrderManagerFactory.create(builder.appModule));
    this.provideStationRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationRepositoryFactory.create(builder.repositoriesModule, provideStationApiProvider));
    this.provideTrackedTrainLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory.create(builder.repositoriesModule));
    this.providePivApiProvider = DoubleCheck.provider(NetworkModule_ProvidePivApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providePivRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePivRepositoryFactory.create(builder.repositoriesModule, providePivApiProvider));
    this.provideEssentialsApiProvider = DoubleCheck.provider(NetworkModule_ProvideEssentialsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideEssentialsServicesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideEssentialsServicesRepositoryFactory.create(builder.repositoriesModule, provideEssentialsApiProvider));
    // Token storage sits on SharedPreferences and is memoized. The refresh authenticator, the
    // authentication interceptor, the preorder authentication repository and the logout repository
    // all get the same instance. A token written through one is therefore held in the object the
    // others read.
    this.provideTokenStorageProvider = DoubleCheck.provider(AppModule_ProvideTokenStorageFactory.create(builder.appModule, provideSharedPreferencesProvider));
    // The authentication API is built on the plain main Retrofit, not the authenticated one. The
    // refresh authenticator depends on this API, and the authenticated client depends on that
    // authenticator. Building this API on the authenticated Retrofit would make the client depend
    // on itself.
    this.providePreOrderAuthenticationApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticationApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // Must follow the token storage and the authentication API. It is the only consumer here that
    // takes both.
    this.provideRefreshAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideRefreshAuthenticatorFactory.create(builder.networkModule, provideTokenStorageProvider, providePreOrderAuthenticationApiProvider));
    // Takes only the token storage, so it does not depend on any network provider.
    this.provideAuthenticationInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticationInterceptorFactory.create(builder.networkModule, provideTokenStorageProvider));
    this.providePreOrderAuthenticatedClientProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticatedClientFactory.create(builder.networkModule, provideHttpCacheProvider, provideNetworkConfigProvider, provideRefreshAuthenticatorProvider, provideAuthenticationInterceptorProvider));
    // Same NetworkConfig and Gson as the main Retrofit. The only difference is the authenticated
    // client underneath.
    this.providePreOrderAuthenticatedRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory.create(builder.networkModule, provideNetworkConfigProvider, provideGsonProvider, providePreOrderAuthenticatedClientProvider));
    // First consumer of the authenticated Retrofit. Order details requests therefore go through
    // the interceptor and the refresh authenticator.
    this.provideOrderDetailsApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderDetailsApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.provideOrderDetailsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideOrderDetailsRepositoryFactory.create(builder.repositoriesModule, provideOrderDetailsApiProvider));
    this.provideEssentialPageContentApiProvider = DoubleCheck.provider(NetworkModule_ProvideEssentialPageContentApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providesEssentialsPageContentRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory.create(builder.repositoriesModule, provideEssentialPageContentApiProvider));
    this.presentersModule = builder.presentersModule;
    // Not wrapped in DoubleCheck. The component caches nothing here, so each get() asks the module
    // again. The same holds for the two restaurant use case providers below.
    this.provideGetRestaurantClientCountUseCaseProvider = UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory.create(builder.useCasesModule);
    this.provideRestaurantsApiProvider = DoubleCheck.provider(NetworkModule_ProvideRestaurantsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideRestaurantsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideRestaurantsRepositoryFactory.create(builder.repositoriesModule, provideRestaurantsApiProvider));
    // Both restaurant use cases take the memoized restaurants repository. Any fresh use case
    // instance still shares one repository.
    this.provideGetStationRestaurantsUseCaseProvider = UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory.create(builder.useCasesModule, provideRestaurantsRepositoryProvider);
    this.provideRestaurantAvailabilitiesUseCaseProvider = UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory.create(builder.useCasesModule, provideRestaurantsRepositoryProvider);
    // The booking view model is memoized, so the component builds it once. It receives the three
    // unmemoized use case providers, not instances, and all three must be assigned above this
    // line.
    this.provideBookingViewModelProvider = DoubleCheck.provider(ViewModelsModule_ProvideBookingViewModelFactory.create(builder.viewModelsModule, provideGetRestaurantClientCountUseCaseProvider, provideGetStationRestaurantsUseCaseProvider, provideRestaurantAvailabilitiesUseCaseProvider));
    this.provideShortTermInfoApiProvider = DoubleCheck.provider(NetworkModule_ProvideShortTermInfoApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideShortTermInfoRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideShortTermInfoRepositoryFactory.create(builder.repositoriesModule, provideShortTermInfoApiProvider));
    // Shares the authentication API and token storage with the refresh authenticator. Login done
    // through this repository and token refresh use the same storage object.
    this.providePreOrderAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory.create(builder.repositoriesModule, providePreOrderAuthenticationApiProvider, provideTokenStorageProvider));
    // Logout only touches the token storage. It depends on no network provider.
    this.providesLogOutRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesLogOutRepositoryFactory.create(builder.repositoriesModule, provideTokenStorageProvider));
    this.provideAdBannerApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdBannerApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providesBannerRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesBannerRepositoryFactory.create(builder.repositoriesModule, provideAdBannerApiProvider));
    // The preorder meal API uses the plain main Retrofit. Meals, days and delivery points are
    // fetched without the authentication interceptor or refresh authenticator.
    this.providePreOrderApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkMealRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkMealRepositoryFactory.create(builder.repositoriesModule, providePreOrderApiProvider));
    this.provideDaysApiProvider = DoubleCheck.provider(NetworkModule_ProvideDaysApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkDaysRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkDaysRepositoryFactory.create(builder.repositoriesModule, provideDaysApiProvider));
    this.provideDeliveryPointApiProvider = DoubleCheck.provider(NetworkModule_ProvideDeliveryPointApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideDeliveryPointsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideDeliveryPointsRepositoryFactory.create(builder.repositoriesModule, provideDeliveryPointApiProvider));
    this.provideOrderApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    // This repository is typed IOrderPaymentRepository and built only from the order API on the
    // authenticated Retrofit.
    this.providePRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePRepositoryFactory.create(builder.repositoriesModule, provideOrderApiProvider));
    this.provideOrderStatusApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderStatusApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.provideOrderStatusRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideOrderStatusRepositoryFactory.create(builder.repositoriesModule, provideOrderStatusApiProvider));
    this.providePreOrderContactApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderContactApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.providesContactPreorderProvider = DoubleCheck.provider(RepositoriesModule_ProvidesContactPreorderFactory.create(builder.repositoriesModule, providePreOrderContactApiProvider));
    // Last network binding. The orders history repository below depends only on this API, and it
    // shares the authenticated client with the other order APIs.
    this.provideOrdersHistoryApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrdersHistoryApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.providesOrdersHistoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesOrdersHistoryFactory.create(builder.repositoriesModule, provideOrdersHistoryApiProvider));
  }
}
