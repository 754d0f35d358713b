/*
 * Builds the app's dependency graph and injects activities, fragments and background services from
 * it. A Builder collects six modules, of which only AppModule is required, and build() hands them
 * to initialize(). initialize() wraps all but three module factories in DoubleCheck, so each
 * dependency is created once per component, on its first get(). Four Retrofit instances sit
 * underneath: the main one, a pre-order one whose client carries a token authenticator and
 * interceptor, and separate ones for the Pellatro API and the chatbot conversation. The three
 * inner subcomponent classes keep no state and read the outer providers, so repositories and
 * managers are shared, while use cases, view models and presenters are rebuilt on each injection.
 */
package com.quavinia.digitalfactory.ares.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule;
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
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule;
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
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideNetworkConfigFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderDetailsApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrderStatusApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvideOrdersHistoryApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePellatroApiFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule_ProvidePellatroRetrofitFactory;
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
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule;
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
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesOrdersHistoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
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
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager;
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationInstanceIdService;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationInstanceIdService_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent;
import com.quavinia.digitalfactory.ares.presentation.di.ServicesComponent;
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
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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
   * Built on the main Retrofit. The ads repository is its only consumer, and that repository in
   * turn feeds only the ads view model injected into StationActivity.
   */
  private Provider<AdsApi> provideAdsApiProvider;

  /**
   * Comes from AppModule and is read by four providers: SharedPreferences, StatSender, the HTTP
   * cache and Resources. Because it is wrapped in DoubleCheck, all four receive the same Context
   * object.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One Cache instance. The plain OkHttpClient provider and the pre-order authenticated client
   * provider are both created with this field, so both clients write through the same Cache
   * object.
   */
  private Provider<Cache> provideHttpCacheProvider;

  /**
   * The same Gson instance goes to all four Retrofit providers, so a change to its configuration
   * affects JSON handling for every API in this graph, including the chatbot conversation and the
   * Pellatro API.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Built from token storage and the authentication API. Only the pre-order authenticated client
   * provider is given it; the plain client that backs the main, Pellatro and chatbot Retrofit is
   * created without it.
   */
  private Provider<Authenticator> provideRefreshAuthenticatorProvider;

  /**
   * The plain client, built from the cache and NetworkConfig. The authenticated client is a second
   * provider of the same type, so wiring one field in place of the other still compiles but gives
   * a Retrofit the other client's setup.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Read only by StationActivity, through the ads services use case passed into its ads view
   * model.
   */
  private Provider<AdsServicesRepository> provideAdsRepositoryProvider;

  /**
   * Built on the main Retrofit; the banner repository is its only consumer.
   */
  private Provider<AdBannerApi> provideAdBannerApiProvider;

  /**
   * Used only by MomentsFragment, whose view model receives the all-banners use case built over it
   * on each injection.
   */
  private Provider<BannerRepository> providesBannerRepositoryProvider;

  /**
   * Takes no other provider. It backs the favorite station view model injected into several
   * screens and the splash screen's get-favorites use case, and since it is wrapped, all of them
   * hold the same repository object.
   */
  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  /**
   * Built from the shared Context. TokenStorage and the startup local repository are created from
   * it, and many inject methods hand it straight to screens, so all of them share one
   * SharedPreferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * No dependencies. Read by the nearest-stations use case, the pre-order delivery point use case,
   * the recap's station-by-delivery-point use case and StationActivity's local repository use
   * case.
   */
  private Provider<StationLocalRepository> provideStationLocalRepositoryProvider;

  /**
   * Created from SharedPreferences and read only in SplashScreenActivity, where five of the
   * startup view model's nine use cases are built over it.
   */
  private Provider<StartupLocalRepository> provideStartupLocalRepositoryProvider;

  /**
   * Read by the main Retrofit, the plain client, the authenticated client and the authenticated
   * Retrofit. The chatbot Retrofit provider, like the Pellatro one, is created without it.
   */
  private Provider<NetworkConfig> provideNetworkConfigProvider;

  /**
   * Main-Retrofit API whose only consumer is the app versions repository.
   */
  private Provider<AppVersionsApi> provideAppVersionsApiProvider;

  /**
   * Used once, for the splash screen's app versions use case.
   */
  private Provider<AppVersionsServicesRepository>
      provideAppVersionsServicesRepositoryProvider;

  /**
   * Built on the same StationApi instance as the station repository. SplashScreenActivity draws
   * two use cases from it, the stream version load and the stations fetch.
   */
  private Provider<StartupNetworkRepository> provideNetworkStartupRepositoryProvider;

  /**
   * Main-Retrofit API read only by the network station details repository.
   */
  private Provider<StationDetailsApi> provideStationDetailsApiProvider;

  /**
   * Built with no dependencies, yet read by both essentials presenters, the chatbot view model,
   * the moments, search and category screens and both station details view models, so all of them
   * share one repository object.
   */
  private Provider<StationDetailsLocalRepository>
      provideStationDetailsLocalRepositoryProvider;

  /**
   * Wraps StationDetailsApi. Used by both essentials presenters, the chatbot view model and the
   * station details view model built in DetailsStationActivity and DiscoverActivity.
   */
  private Provider<StationDetailsNetworkRepository>
      provideStationDetailsNetworkRepositoryProvider;

  /**
   * Main-Retrofit API consumed only by the short-term info repository.
   */
  private Provider<ShortTermInformationsApi> provideShortTermInfoApiProvider;

  /**
   * Feeds only the view model of ShortInfoFragment.
   */
  private Provider<ShortTermInfoRepository> provideShortTermInfoRepositoryProvider;

  /**
   * No dependencies. Backs the POI-by-id, department-by-UIC and POIs-by-name use cases used by the
   * POI details, level, station details and discover screens.
   */
  private Provider<PoiRepository> providePoiRepositoryProvider;

  /**
   * Shared by the two LocationServiceManager use cases and by the save-tracked-station use case
   * built in every BaseActivity_MembersInjector block, so the service and the activities hold one
   * repository object.
   */
  private Provider<TrackedStationRepository>
      provideTrackedStationLocalRepositoryProvider;

  /**
   * Backs the push receiver service, both essentials presenters, five use cases of the train
   * details view model and the deep-link view model; being wrapped, all of them hold the same
   * repository object.
   */
  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  /**
   * One FilterListManager per component, handed to MomentsFragment, StationActivity and
   * DiscoverActivity; whatever state it keeps is therefore seen by all three screens.
   */
  private Provider<FilterListManager> provideFilterManagerProvider;

  /**
   * One MealListManager per component, handed to the pre-order list, recap and validation
   * fragments and to the PreOrder, Essentials and Settings activities, so whatever it holds is
   * seen by all six.
   */
  private Provider<MealListManager> providePreOrderManagerProvider;

  /**
   * Built from the shared Context. Injected into the booking and onboarding screens,
   * PoiDetailsActivity and every screen that runs
   * BottomNavigationActivity_MembersInjector.injectStatSender.
   */
  private Provider<StatSender> provideStatSenderProvider;

    /**
     * Resources here is the app's own type from the ressources package, not Android's. It is built
     * from the shared Context and passed to many view models and to both essentials presenters.
     */
    private Provider<Resources> provideRessourcesProvider;

  /**
   * Notification tag repository with no dependencies. Every BaseActivity_MembersInjector block,
   * the train details view model and the deep-link view model draw tag use cases from it.
   */
  private Provider<NotificationHubRepository>
      providesNotificationTagLocalRepositoryProvider;

  /**
   * Built from SharedPreferences. The refresh authenticator, the authentication interceptor, the
   * authentication repository and the log-out repository all receive this one instance, so they
   * read and write the same token storage object.
   */
  private Provider<TokenStorage> provideTokenStorageProvider;

  /**
   * Built from token storage and passed only to the pre-order authenticated client.
   */
  private Provider<Interceptor> provideAuthenticationInterceptorProvider;

  /**
   * A second client, separate from the plain one: it shares the cache and NetworkConfig providers
   * but is also given the refresh authenticator and the authentication interceptor.
   */
  private Provider<OkHttpClient> providePreOrderAuthenticatedClientProvider;

  /**
   * Retrofit over the authenticated client. Five APIs are built on it: order details, order, order
   * status, pre-order contact and orders history; the remaining APIs use the main, Pellatro or
   * chatbot Retrofit.
   */
  private Provider<Retrofit> providePreOrderAuthenticatedRetrofitProvider;

  /**
   * Built on the main Retrofit, not the authenticated one. The refresh authenticator depends on
   * this API, so building it on the authenticated Retrofit would make the authenticated client
   * depend on its own authenticator.
   */
  private Provider<AuthenticationApi> providePreOrderAuthenticationApiProvider;

  /**
   * Second Retrofit, unlike the main one built without NetworkConfig. It feeds only the Pellatro
   * API.
   */
  private Provider<Retrofit> providePellatroRetrofitProvider;

  /**
   * Built only from the Pellatro Retrofit; the Pellatro repository is its sole consumer.
   */
  private Provider<PellatroApi> providePellatroApiProvider;

  /**
   * Combines the authentication API with token storage. The settings, login, register and contact
   * client fragments draw use cases from it, LoginFragment taking three of them.
   */
  private Provider<IAuthenticationRepository> providePreOrderAuthenticationRepositoryProvider;

  /**
   * Main-Retrofit API for pre-order meals; the meals repository is its only consumer, so meal
   * fetching does not go through the authenticated client.
   */
  private Provider<PreOrderApi> providePreOrderApiProvider;

  /**
   * Main-Retrofit API consumed only by the essentials services repository.
   */
  private Provider<EssentialsApi> provideEssentialsApiProvider;

  /**
   * Used only by the two essentials presenters, for the essential services use case.
   */
  private Provider<EssentialsServicesRepository>
      provideEssentialsServicesRepositoryProvider;

  /**
   * Main-Retrofit API consumed only by the Piv repository.
   */
  private Provider<PivApi> providePivApiProvider;

  /**
   * Feeds the push receiver service's train use case, the departures, arrivals and train details
   * fragments, and FilterDetailsActivity.
   */
  private Provider<PivServicesRepository> providePivRepositoryProvider;

  /**
   * One StationApi instance shared by the network startup repository and the station repository.
   */
  private Provider<StationApi> provideStationApiProvider;

  /**
   * Only DeepLinkActivity uses it, for the station-by-UIC use case.
   */
  private Provider<StationRepository> provideStationRepositoryProvider;

  /**
   * Built over the Pellatro API. Supplies the venue-by-id and POI-map-by-id use cases in the POI
   * details and station details view models.
   */
  private Provider<PellatroRepository> providesPellatroNetworkRepositoryProvider;

    /**
     * Read only by PreOrderListFragment, where the delivery point use case takes it together with
     * the station local repository.
     */
    private Provider<DeliveryPointsRepository> provideDeliveryPointsRepositoryProvider;

  /**
   * Built on the main Retrofit, while the chatbot conversation comes from the chatbot Retrofit;
   * the chatbot repository takes both.
   */
  private Provider<ChatBotApi> provideChatBotApiProvider;

  /**
   * Created from the chatbot Retrofit; the chatbot repository is its only consumer.
   */
  private Provider<ChatBotConversation> provideChatBotConversationProvider;

  /**
   * Built from Gson and the plain client only; ChatBotConversation is the single thing created
   * from it.
   */
  private Provider<Retrofit> provideChatBotRetrofitProvider;

  /**
   * Holds both the chatbot API and the conversation. ChatBotFragment builds eight use cases over
   * it, and StationActivity and DeepLinkActivity use it for the is-bot-enabled use case.
   */
  private Provider<ChatBotRepository> providesChatBotRepositoryProvider;

  /**
   * Main-Retrofit API read only by the essentials page content repository.
   */
  private Provider<EssentialPageContentApi> provideEssentialPageContentApiProvider;

  /**
   * Used only by the two essentials presenters, for the page content use case.
   */
  private Provider<EssentialsPageContentRepository>
      providesEssentialsPageContentRepositoryProvider;

  /**
   * Main-Retrofit API read only by the restaurants repository.
   */
  private Provider<RestaurantsApi> provideRestaurantsApiProvider;

  /**
   * Shared by the two unwrapped restaurant use case providers and by the confirmation and recap
   * fragments, which build their own use cases over it on each injection.
   */
  private Provider<RestaurantsRepository> provideRestaurantsRepositoryProvider;

  /**
   * Main-Retrofit API consumed only by the delivery points repository.
   */
  private Provider<DeliveryPointsApi> provideDeliveryPointApiProvider;

  /**
   * One ChatBotManager, handed to NotificationInstanceIdService, StationActivity and
   * ChatBotFragment. The fragment receives it twice, inside its view model and as a direct member,
   * and both are the same object.
   */
  private Provider<ChatBotManager> provideChatBotManagerProvider;

  /**
   * Built from AppModule alone; every BaseActivity_MembersInjector block injects this single
   * instance.
   */
  private Provider<MovableButtonChatbotManager>
      provideMovableButtonChatbotManagerProvider;

  /**
   * Built from token storage alone. SettingsFragment takes both its log-out and its is-connected
   * use cases from it.
   */
  private Provider<ILogOutRepository> providesLogOutRepositoryProvider;

  /**
   * AccountBim repository over the pre-order contact API, which runs on the authenticated
   * Retrofit; only ContactClientFragment uses it.
   */
  private Provider<AccountBimRepository> providesContactPreorderProvider;

  /**
   * Authenticated-Retrofit API consumed only by the orders history repository.
   */
  private Provider<OrdersHistoryApi> provideOrdersHistoryApiProvider;

  /**
   * Feeds only the view model of OrdersHistoryFragment.
   */
  private Provider<IOrderHistoryRepository> providesOrdersHistoryProvider;

  /**
   * Main-Retrofit API consumed only by the days repository.
   */
  private Provider<DaysApi> provideDaysApiProvider;

  /**
   * Built over the pre-order API. Supplies the all-meals use case of the pre-order list and the
   * meal details use case of DetailsMealFragment.
   */
  private Provider<MealsRepository> provideNetworkMealRepositoryProvider;

  /**
   * Used only by the days use case of PreOrderListFragment.
   */
  private Provider<DaysRepository> provideNetworkDaysRepositoryProvider;

  /**
   * Authenticated-Retrofit API whose sole consumer is the AccountBim repository.
   */
  private Provider<PreOrderContactApi> providePreOrderContactApiProvider;

  /**
   * Wraps the authenticated order details API and is read only by the two essentials presenters,
   * for the current order details use case.
   */
  private Provider<IOrderDetailsRepository> provideOrderDetailsRepositoryProvider;

  /**
   * Built on the authenticated Retrofit; the order details repository is its only consumer.
   */
  private Provider<OrderDetailApi> provideOrderDetailsApiProvider;

  /**
   * Built on the authenticated Retrofit; read only by the order status repository.
   */
  private Provider<OrderStatusApi> provideOrderStatusApiProvider;

  /**
   * Used only by the order status use case of RecapFragment.
   */
  private Provider<IOrderStatusRepository> provideOrderStatusRepositoryProvider;

  /**
   * Wraps the authenticated order API; the create-order use case of PaymentFragment is its only
   * consumer.
   */
  private Provider<IOrderPaymentRepository> providePRepositoryProvider;

  /**
   * Authenticated-Retrofit API consumed only by the PRepository provider.
   */
  private Provider<OrderApi> provideOrderApiProvider;

  /**
   * Left unwrapped by DoubleCheck, so each get() calls the module method again. Its only reader is
   * the booking view model provider, which is wrapped, so in practice it runs once, when that view
   * model is first built.
   */
  private Provider<GetRestaurantClientsCountUseCase>
      provideGetRestaurantClientCountUseCaseProvider;

  /**
   * Unwrapped like the client count provider and built over the restaurants repository. The
   * confirmation and recap fragments do not read this field; they call the module method
   * themselves and get their own use case objects.
   */
  private Provider<GetStationRestaurantsUseCase> provideGetStationRestaurantsUseCaseProvider;

  /**
   * Unwrapped and built over the restaurants repository; read only by the booking view model
   * provider.
   */
  private Provider<GetRestaurantAvailabilitiesUseCase>
      provideRestaurantAvailabilitiesUseCaseProvider;

  /**
   * The only view model held in a DoubleCheck provider, so every RestaurantBookingFragment
   * injected from this component gets the same view model object, and any state it keeps outlives
   * a single fragment.
   */
  private Provider<RestaurantBookingViewModel> provideBookingViewModelProvider;

  /**
   * Built from AppModule alone and injected by every BaseActivity_MembersInjector block.
   */
  private Provider<Router> provideRouterProvider;

    /**
     * Copied from the builder in initialize. The services, fragments and activities inject methods
     * call it directly, so the use cases they build are new objects on each injection.
     */
    private UseCasesModule useCasesModule;

  /**
   * Used only by the two essentials fragment injectors, each of which gets a new presenter per
   * injection.
   */
  private PresentersModule presentersModule;

  /**
   * Called directly by the inject methods, so each injected screen gets its own view model;
   * RestaurantBookingFragment is the exception, its view model coming through the wrapped
   * provider.
   */
  private ViewModelsModule viewModelsModule;

  /**
   * Private so that instances come only from Builder.build(), which makes sure every module field
   * is non-null before initialize reads them.
   */
  private DaggerAresAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no modules set; AppModule must then be supplied before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers: each factory create call stores its module and Provider arguments, and
   * no module provide method runs until some get(). Because create keeps the Provider reference it
   * is handed, a field must be assigned before any later line passes it on. Moving a line above
   * the one that sets its dependency would pass null, and the failure would appear only on the
   * first get().
   */
  private void initialize(final Builder builder) {
    // Router and the movable chatbot manager depend on AppModule alone and are passed to no other
    // factory, so their place in this sequence carries no ordering constraint; both go into every
    // BaseActivity_MembersInjector block.
    this.provideRouterProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(builder.appModule));
    this.provideMovableButtonChatbotManagerProvider = DoubleCheck.provider(AppModule_ProvideMovableButtonChatbotManagerFactory.create(builder.appModule));
    // The tracked station repository has no provider dependencies; LocationServiceManager and
    // every activity that runs the base injector block share it.
    this.provideTrackedStationLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory.create(builder.repositoriesModule));
    // Stored for the inner inject methods, which run only after construction, so where this
    // assignment sits does not matter. The use case factories further down read
    // builder.useCasesModule directly, which is the same object.
    this.useCasesModule = builder.useCasesModule;
    this.providesNotificationTagLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory.create(builder.repositoriesModule));
    // Must precede the four providers that take it: SharedPreferences and StatSender on the next
    // two lines, then the cache and Resources further down.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Set before token storage and the startup local repository, both created from it later in
    // this method.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, provideContextProvider));
    // StatSender needs only the Context; the wrapped provider means every screen injected with it
    // gets the same object.
    this.provideStatSenderProvider = DoubleCheck.provider(AppModule_ProvideStatSenderFactory.create(builder.appModule, provideContextProvider));
    this.provideFavoriteStationsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideFavoriteStationsRepositoryFactory.create(builder.repositoriesModule));
    // Like useCasesModule, stored only for the inject methods, while the booking view model
    // factory below reads builder.viewModelsModule directly.
    this.viewModelsModule = builder.viewModelsModule;
    // Must precede the plain client, main Retrofit, authenticated client and authenticated
    // Retrofit, which all take it.
    this.provideNetworkConfigProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkConfigFactory.create(builder.networkModule));
    // Gson must be set before any of the four Retrofit providers below that take it.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Depends on the shared Context. The plain client and the authenticated client both receive
    // this provider, so both clients use one Cache object.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(builder.networkModule, provideContextProvider));
    // Must follow both the cache and NetworkConfig. The main, Pellatro and chatbot Retrofit
    // instances all take this provider and so share one client.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule, provideHttpCacheProvider, provideNetworkConfigProvider));
    // The main Retrofit combines NetworkConfig, Gson and the plain client. Fifteen APIs in this
    // method are built on it, from station details down to delivery points, including the chatbot
    // API and the authentication API.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideNetworkConfigProvider, provideGsonProvider, provideHttpClientProvider));
    // StationDetailsApi on the main Retrofit feeds the network repository on the next line.
    this.provideStationDetailsApiProvider = DoubleCheck.provider(NetworkModule_ProvideStationDetailsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideStationDetailsNetworkRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory.create(builder.repositoriesModule, provideStationDetailsApiProvider));
    // The local station details repository has no dependencies, so it could sit anywhere in this
    // method.
    this.provideStationDetailsLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory.create(builder.repositoriesModule));
    // The POI repository likewise takes no provider, only the repositories module.
    this.providePoiRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePoiRepositoryFactory.create(builder.repositoriesModule));
    // Uses the same Gson and plain client as the main Retrofit but no NetworkConfig. Pointing a
    // Pellatro call at the main Retrofit would silently change which Retrofit the API is built on.
    this.providePellatroRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePellatroRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideHttpClientProvider));
    // Built from the Pellatro Retrofit assigned on the line above, which therefore has to come
    // first.
    this.providePellatroApiProvider = DoubleCheck.provider(NetworkModule_ProvidePellatroApiFactory.create(builder.networkModule, providePellatroRetrofitProvider));
    // The Pellatro repository is complete here. DetailsPoiFragment, DetailsStationActivity,
    // PoiDetailsActivity and DiscoverActivity all reach it through their view models.
    this.providesPellatroNetworkRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesPellatroNetworkRepositoryFactory.create(builder.repositoriesModule, providePellatroApiProvider));
    // Resources is built from the shared Context and then handed to many view models and both
    // presenters.
    this.provideRessourcesProvider = DoubleCheck.provider(AppModule_ProvideRessourcesFactory.create(builder.appModule, provideContextProvider));
    // The station local repository has no provider dependencies.
    this.provideStationLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationLocalRepositoryFactory.create(builder.repositoriesModule));
    // ChatBotApi uses the main Retrofit, while the conversation two lines down uses the chatbot
    // Retrofit; the repository then combines both, so chatbot traffic passes through two Retrofit
    // instances.
    this.provideChatBotApiProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // Chatbot Retrofit from Gson and the plain client only. It must be set before the conversation
    // provider on the next line.
    this.provideChatBotRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideHttpClientProvider));
    this.provideChatBotConversationProvider = DoubleCheck.provider(NetworkModule_ProvideChatBotConversationFactory.create(builder.networkModule, provideChatBotRetrofitProvider));
    // Needs both the API and conversation providers already assigned; moving this line above
    // either would hand the factory a null Provider.
    this.providesChatBotRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesChatBotRepositoryFactory.create(builder.repositoriesModule, provideChatBotApiProvider, provideChatBotConversationProvider));
    // Ads API on the main Retrofit, then its repository, which only StationActivity's ads view
    // model reads.
    this.provideAdsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideAdsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideAdsRepositoryFactory.create(builder.repositoriesModule, provideAdsApiProvider));
    // ChatBotManager and FilterListManager take AppModule only, so their position imposes no
    // ordering constraint.
    this.provideChatBotManagerProvider = DoubleCheck.provider(AppModule_ProvideChatBotManagerFactory.create(builder.appModule));
    this.provideFilterManagerProvider = DoubleCheck.provider(AppModule_ProvideFilterManagerFactory.create(builder.appModule));
    // App versions API and repository, both used only by the splash screen's startup view model.
    this.provideAppVersionsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAppVersionsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideAppVersionsServicesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory.create(builder.repositoriesModule, provideAppVersionsApiProvider));
    // StationApi must precede both repositories that share it: the network startup repository on
    // the next line and the station repository a few lines below.
    this.provideStationApiProvider = DoubleCheck.provider(NetworkModule_ProvideStationApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkStartupRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkStartupRepositoryFactory.create(builder.repositoriesModule, provideStationApiProvider));
    // Needs SharedPreferences, assigned earlier in this method.
    this.provideStartupLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStartupLocalRepositoryFactory.create(builder.repositoriesModule, provideSharedPreferencesProvider));
    // One MealListManager for the whole component; six screens receive it.
    this.providePreOrderManagerProvider = DoubleCheck.provider(AppModule_ProvidePreOrderManagerFactory.create(builder.appModule));
    // Second repository over the same StationApi instance; only DeepLinkActivity uses it.
    this.provideStationRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideStationRepositoryFactory.create(builder.repositoriesModule, provideStationApiProvider));
    // The tracked train repository takes no provider dependencies.
    this.provideTrackedTrainLocalRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory.create(builder.repositoriesModule));
    // Piv API on the main Retrofit, wrapped by the Piv repository on the next line.
    this.providePivApiProvider = DoubleCheck.provider(NetworkModule_ProvidePivApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providePivRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePivRepositoryFactory.create(builder.repositoriesModule, providePivApiProvider));
    // Essentials API and services repository, read by the two essentials presenters.
    this.provideEssentialsApiProvider = DoubleCheck.provider(NetworkModule_ProvideEssentialsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideEssentialsServicesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideEssentialsServicesRepositoryFactory.create(builder.repositoriesModule, provideEssentialsApiProvider));
    // Token storage needs SharedPreferences. It must be set before the authenticator, interceptor,
    // authentication repository and log-out repository, which all take it.
    this.provideTokenStorageProvider = DoubleCheck.provider(AppModule_ProvideTokenStorageFactory.create(builder.appModule, provideSharedPreferencesProvider));
    // Must come before both the refresh authenticator on the next line and the authentication
    // repository further down, which each take this provider.
    this.providePreOrderAuthenticationApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticationApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // The refresh authenticator combines token storage and the authentication API; it is passed
    // only to the authenticated client.
    this.provideRefreshAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideRefreshAuthenticatorFactory.create(builder.networkModule, provideTokenStorageProvider, providePreOrderAuthenticationApiProvider));
    // The interceptor takes token storage alone and, like the authenticator, goes only to the
    // authenticated client.
    this.provideAuthenticationInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticationInterceptorFactory.create(builder.networkModule, provideTokenStorageProvider));
    // Needs the cache, NetworkConfig, authenticator and interceptor all assigned. It is built
    // without the plain client's provider, sharing only the Cache and NetworkConfig objects with
    // it.
    this.providePreOrderAuthenticatedClientProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticatedClientFactory.create(builder.networkModule, provideHttpCacheProvider, provideNetworkConfigProvider, provideRefreshAuthenticatorProvider, provideAuthenticationInterceptorProvider));
    // Authenticated Retrofit from NetworkConfig, Gson and the authenticated client; the order
    // details, order, order status, contact and orders history APIs are built on it below.
    this.providePreOrderAuthenticatedRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderAuthenticatedRetrofitFactory.create(builder.networkModule, provideNetworkConfigProvider, provideGsonProvider, providePreOrderAuthenticatedClientProvider));
    // Order details API on the authenticated Retrofit; its repository on the next line feeds the
    // essentials presenters.
    this.provideOrderDetailsApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderDetailsApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.provideOrderDetailsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideOrderDetailsRepositoryFactory.create(builder.repositoriesModule, provideOrderDetailsApiProvider));
    // Page content API on the main Retrofit and its repository, read by both essentials
    // presenters.
    this.provideEssentialPageContentApiProvider = DoubleCheck.provider(NetworkModule_ProvideEssentialPageContentApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providesEssentialsPageContentRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory.create(builder.repositoriesModule, provideEssentialPageContentApiProvider));
    // Stored for the two essentials fragment injectors; nothing in initialize reads it, so its
    // position here is irrelevant.
    this.presentersModule = builder.presentersModule;
    // Not wrapped in DoubleCheck, so every get() runs the module method again; the two restaurant
    // use case providers below are built the same way.
    this.provideGetRestaurantClientCountUseCaseProvider = UseCasesModule_ProvideGetRestaurantClientCountUseCaseFactory.create(builder.useCasesModule);
    // Restaurants API on the main Retrofit, then the repository that the booking, confirmation and
    // recap screens share.
    this.provideRestaurantsApiProvider = DoubleCheck.provider(NetworkModule_ProvideRestaurantsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideRestaurantsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideRestaurantsRepositoryFactory.create(builder.repositoriesModule, provideRestaurantsApiProvider));
    // Both restaurant use case providers need the restaurants repository from the line above.
    this.provideGetStationRestaurantsUseCaseProvider = UseCasesModule_ProvideGetStationRestaurantsUseCaseFactory.create(builder.useCasesModule, provideRestaurantsRepositoryProvider);
    this.provideRestaurantAvailabilitiesUseCaseProvider = UseCasesModule_ProvideRestaurantAvailabilitiesUseCaseFactory.create(builder.useCasesModule, provideRestaurantsRepositoryProvider);
    // Needs all three unwrapped use case providers already assigned. Wrapping makes its get()
    // return one object, so those three factories run only when the view model is first built.
    this.provideBookingViewModelProvider = DoubleCheck.provider(ViewModelsModule_ProvideBookingViewModelFactory.create(builder.viewModelsModule, provideGetRestaurantClientCountUseCaseProvider, provideGetStationRestaurantsUseCaseProvider, provideRestaurantAvailabilitiesUseCaseProvider));
    // Short-term info API on the main Retrofit and its repository, used only by ShortInfoFragment.
    this.provideShortTermInfoApiProvider = DoubleCheck.provider(NetworkModule_ProvideShortTermInfoApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideShortTermInfoRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideShortTermInfoRepositoryFactory.create(builder.repositoriesModule, provideShortTermInfoApiProvider));
    // Authentication repository from the authentication API and token storage, both assigned
    // earlier.
    this.providePreOrderAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory.create(builder.repositoriesModule, providePreOrderAuthenticationApiProvider, provideTokenStorageProvider));
    // The log-out repository takes only token storage, the same instance the authentication
    // repository holds.
    this.providesLogOutRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesLogOutRepositoryFactory.create(builder.repositoriesModule, provideTokenStorageProvider));
    // Ad banner API and repository, used only by MomentsFragment.
    this.provideAdBannerApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdBannerApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.providesBannerRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesBannerRepositoryFactory.create(builder.repositoriesModule, provideAdBannerApiProvider));
    // The pre-order meals API sits on the main Retrofit, not the authenticated one; the meals
    // repository wraps it.
    this.providePreOrderApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkMealRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkMealRepositoryFactory.create(builder.repositoriesModule, providePreOrderApiProvider));
    // Days API and repository, also on the main Retrofit.
    this.provideDaysApiProvider = DoubleCheck.provider(NetworkModule_ProvideDaysApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideNetworkDaysRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNetworkDaysRepositoryFactory.create(builder.repositoriesModule, provideDaysApiProvider));
    // Delivery point API on the main Retrofit; its repository feeds PreOrderListFragment.
    this.provideDeliveryPointApiProvider = DoubleCheck.provider(NetworkModule_ProvideDeliveryPointApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideDeliveryPointsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideDeliveryPointsRepositoryFactory.create(builder.repositoriesModule, provideDeliveryPointApiProvider));
    // From here on the APIs use the authenticated Retrofit: order, order status, contact and
    // orders history, each wrapped by its repository on the following line.
    this.provideOrderApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.providePRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidePRepositoryFactory.create(builder.repositoriesModule, provideOrderApiProvider));
    this.provideOrderStatusApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderStatusApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.provideOrderStatusRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideOrderStatusRepositoryFactory.create(builder.repositoriesModule, provideOrderStatusApiProvider));
    this.providePreOrderContactApiProvider = DoubleCheck.provider(NetworkModule_ProvidePreOrderContactApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.providesContactPreorderProvider = DoubleCheck.provider(RepositoriesModule_ProvidesContactPreorderFactory.create(builder.repositoriesModule, providePreOrderContactApiProvider));
    this.provideOrdersHistoryApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrdersHistoryApiFactory.create(builder.networkModule, providePreOrderAuthenticatedRetrofitProvider));
    this.providesOrdersHistoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesOrdersHistoryFactory.create(builder.repositoriesModule, provideOrdersHistoryApiProvider));
  }

  /**
   * Returns a new subcomponent object on each call. The inner class keeps no fields of its own and
   * reads the outer providers, so instances from separate calls still hand out the same
   * singletons.
   */
  @Override
  public ActivitiesComponent activitiesComponent() {
    return new ActivitiesComponentImpl();
  }

  /**
   * Same pattern as activitiesComponent: a new stateless object per call over the shared
   * providers.
   */
  @Override
  public FragmentsComponent fragmentsComponent() {
    return new FragmentsComponentImpl();
  }

  /**
   * Also a new stateless object per call; it injects the three background classes.
   */
  @Override
  public ServicesComponent servicesComponent() {
    return new ServicesComponentImpl();
  }

  /**
   * Injects PushReceiverIntentService, NotificationInstanceIdService and LocationServiceManager.
   * Each public inject method forwards to a private helper that sets the fields through the
   * matching MembersInjector.
   */
  private final class ServicesComponentImpl implements ServicesComponent {
    @Override
    public void inject(PushReceiverIntentService pushReceiverIntentService) {
      injectPushReceiverIntentService(pushReceiverIntentService);
    }

    @Override
    public void inject(NotificationInstanceIdService notificationInstanceIdService) {
      injectNotificationInstanceIdService(notificationInstanceIdService);
    }

    @Override
    public void inject(LocationServiceManager locationServiceManager) {
      injectLocationServiceManager(locationServiceManager);
    }

    /**
     * Sets four members in order. Use cases come straight from useCasesModule, so each injected
     * service gets new use case objects, while the Piv and tracked train repositories behind them
     * are shared singletons. If a module method returns null, checkNotNull throws
     * NullPointerException with the given message, and members set earlier stay set.
     */
    private PushReceiverIntentService injectPushReceiverIntentService(
        PushReceiverIntentService instance) {
      PushReceiverIntentService_MembersInjector.injectUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrainPivUseCase(providePivRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The shared Resources is set directly on the service here rather than passed into a view
      // model.
      PushReceiverIntentService_MembersInjector.injectAndroidResources(instance, provideRessourcesProvider.get());
      // Both tracked train use cases below take the same repository instance, since the provider
      // is wrapped in DoubleCheck.
      PushReceiverIntentService_MembersInjector.injectGetTrackedTrainByNumberUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainByNumber(provideTrackedTrainLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      PushReceiverIntentService_MembersInjector.injectSaveTrackedTrainUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideSaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Only the ChatBotManager is set, the same object StationActivity and ChatBotFragment receive.
     */
    private NotificationInstanceIdService injectNotificationInstanceIdService(
        NotificationInstanceIdService instance) {
      NotificationInstanceIdService_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      return instance;
    }

    /**
     * Both use cases share the tracked station repository with the save-tracked-station use case
     * that each BaseActivity_MembersInjector block builds.
     */
    private LocationServiceManager injectLocationServiceManager(LocationServiceManager instance) {
      LocationServiceManager_MembersInjector.injectSaveTrackedStationUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      LocationServiceManager_MembersInjector.injectGetTrackedStationByUicUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrackedStationByUIC(provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Injects every fragment screen. Each public inject overload forwards to a private helper; the
   * helpers build view models, presenters and use cases freshly from the modules on each call,
   * while repositories and managers come from the outer wrapped providers.
   */
  private final class FragmentsComponentImpl implements FragmentsComponent {

    @Override
    public void inject(EssentialsServicesFragment essentialsServicesFragment) {
      injectEssentialsServicesFragment(essentialsServicesFragment);
    }

    @Override
    public void inject(PivDepartureFragment pivDepartureFragment) {
      injectPivDepartureFragment(pivDepartureFragment);
    }

    @Override
    public void inject(PivArrivalFragment pivArrivalFragment) {
      injectPivArrivalFragment(pivArrivalFragment);
    }

    @Override
    public void inject(RestaurantBookingFragment bookingFragment) {
      injectRestaurantBookingFragment(bookingFragment);
    }

    @Override
    public void inject(BookingConfirmationFragment bookingConfirmationFragment) {
      injectBookingConfirmationFragment(bookingConfirmationFragment);
    }

    @Override
    public void inject(BookingRecapFragment bookingRecapFragment) {
      injectBookingRecapFragment(bookingRecapFragment);
    }

    @Override
    public void inject(OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    @Override
    public void inject(ShortInfoFragment shortInfoFragment) {
      injectShortInfoFragment(shortInfoFragment);
    }

    @Override
    public void inject(NavigationPagerFragment navigationPagerFragment) {
      injectNavigationPagerFragment(navigationPagerFragment);
    }

    @Override
    public void inject(DetailsPoiFragment detailsPoiFragment) {
      injectDetailsPoiFragment(detailsPoiFragment);
    }

    @Override
    public void inject(FavoriteStationsFragment favoriteStationsFragment) {
      injectFavoriteStationsFragment(favoriteStationsFragment);
    }

    @Override
    public void inject(PivDetailsFragment pivDetailsFragment) {
      injectPivDetailsFragment(pivDetailsFragment);
    }

    @Override
    public void inject(SearchPoiFragment searchPoiFragment) {
      injectSearchPoiFragment(searchPoiFragment);
    }

    @Override
    public void inject(PoiByCategoryFragment poiByCategoryFragment) {
      injectPoiByCategoryFragment(poiByCategoryFragment);
    }

    @Override
    public void inject(DiscoverFragment discoverFragment) {
      injectDiscoverFragment(discoverFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(NearestStationsFragment nearestStationsFragment) {
      injectNearestStationsFragment(nearestStationsFragment);
    }

    @Override
    public void inject(MomentsFragment momentsFragment) {
      injectMomentsFragment(momentsFragment);
    }

    @Override
    public void inject(LevelPoiFragment levelPoiFragment) {
      injectLevelPoiFragment(levelPoiFragment);
    }

    @Override
    public void inject(MomentPoiFragment momentPoiFragment) {
      injectMomentPoiFragment(momentPoiFragment);
    }

    @Override
    public void inject(PreOrderListFragment preOrderListFragment) {
      injectPreOrderListFragment(preOrderListFragment);
    }

    @Override
    public void inject(DetailsMealFragment detailsMealFragment) {
      injectDetailsMealFragment(detailsMealFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(RecapFragment recapFragment) {
      injectRecapFragment(recapFragment);
    }

    @Override
    public void inject(PreOrderValidationFragment preOrderValidationFragment) {
      injectPreOrderValidationFragment(preOrderValidationFragment);
    }

    @Override
    public void inject(ContactClientFragment contactClientFragment) {
      injectContactClientFragment(contactClientFragment);
    }

    @Override
    public void inject(ForgottenPasswordFragment forgottenPasswordFragment) {
      injectForgottenPasswordFragment(forgottenPasswordFragment);
    }

    @Override
    public void inject(OrdersHistoryFragment ordersHistoryFragment) {
      injectOrdersHistoryFragment(ordersHistoryFragment);
    }

    @Override
    public void inject(ChatBotFragment chatBotFragment) {
      injectChatBotFragment(chatBotFragment);
    }

    @Override
    public void inject(EssentialsPageContentFragment essentialsPageContentFragment) {
      injectEssentialsPageContentFragment(essentialsPageContentFragment);
    }

    /**
     * The presenter takes nine use cases and Resources, in this order: essential services, get and
     * unsave tracked train, current order details, network and save station details, page content,
     * formatted hours and actual time. Java evaluates them left to right, so a null from an early
     * use case throws before later ones are built. EssentialsPageContentFragment gets a presenter
     * from the same call with identical arguments.
     */
    private EssentialsServicesFragment injectEssentialsServicesFragment(
        EssentialsServicesFragment instance) {
      EssentialsServicesFragment_MembersInjector.injectPresenter(instance,
          Preconditions.checkNotNull(presentersModule.provideEssentialServicesPresenter(
              Preconditions.checkNotNull(useCasesModule.provideGetEssentialServicesUseCase(provideEssentialsServicesRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetCurrentOrderDetailsUseCase(provideOrderDetailsRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetEssentialPageContentUseCase(providesEssentialsPageContentRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Shared preferences are set after the presenter, so a failure in the presenter chain leaves
      // this member unset.
      EssentialsServicesFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Departures and arrivals take the same Piv services use case method over the shared Piv
     * repository, but each injection constructs its own use case and view model.
     */
    private PivDepartureFragment injectPivDepartureFragment(PivDepartureFragment instance) {
      PivDepartureFragment_MembersInjector.injectPivViewModel(instance,
          Preconditions.checkNotNull(viewModelsModule.providePivDeparturesViewModel(
              Preconditions.checkNotNull(useCasesModule.provideGetPivServicesUseCase(providePivRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Mirrors the departures injector, differing only in the view model method called.
     */
    private PivArrivalFragment injectPivArrivalFragment(PivArrivalFragment instance) {
      PivArrivalFragment_MembersInjector.injectPivViewModel(instance,
          Preconditions.checkNotNull(viewModelsModule.providePivArrivalsViewModel(
              Preconditions.checkNotNull(useCasesModule.provideGetPivServicesUseCase(providePivRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Unlike the other fragments here, the view model comes from a DoubleCheck provider, so every
     * RestaurantBookingFragment injected from this component gets the same view model object.
     * Shared preferences and the stat sender are singletons too.
     */
    private RestaurantBookingFragment injectRestaurantBookingFragment(
        RestaurantBookingFragment instance) {
      RestaurantBookingFragment_MembersInjector.injectViewModel(instance, provideBookingViewModelProvider.get());
      RestaurantBookingFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      RestaurantBookingFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    /**
     * The short info view model takes the short-term info use case and Resources; the use case is
     * new per injection.
     */
    private ShortInfoFragment injectShortInfoFragment(ShortInfoFragment instance) {
      ShortInfoFragment_MembersInjector.injectShortInfoViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideShortInfoViewModel(Preconditions.checkNotNull(useCasesModule.provideShortTermInfoUseCase(provideShortTermInfoRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The navigation pager view model is built with no arguments, and still throws
     * NullPointerException if the module returns null.
     */
    private NavigationPagerFragment injectNavigationPagerFragment(
        NavigationPagerFragment instance) {
      NavigationPagerFragment_MembersInjector.injectNavigationPagerViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideNavigationPagerViewModel(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The POI details view model takes POI-by-id, formatted hours, department-by-UIC, actual time,
     * venue-by-id, POI-map-by-id and Resources, in that order. The POI repository backs two of
     * them and the Pellatro repository two more. PoiDetailsActivity builds the same view model
     * with the same arguments.
     */
    private DetailsPoiFragment injectDetailsPoiFragment(DetailsPoiFragment instance) {
      DetailsPoiFragment_MembersInjector.injectPoiDetailsViewModelImpl(instance, Preconditions.checkNotNull(viewModelsModule.providePoiDetailsViewModel(Preconditions.checkNotNull(useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetDepartmentByUICUseCase(providePoiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetVenueByIdUseCase(providesPellatroNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetPoiMapByIdUseCase(providesPellatroNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The favorite station view model takes add, remove, is-favorite and get-favorites use cases,
     * all over the one favorites repository. The same construction is repeated in
     * NearestStationsFragment, StationActivity, DetailsStationActivity and every
     * BottomNavigationActivity_MembersInjector block.
     */
    private FavoriteStationsFragment injectFavoriteStationsFragment(
        FavoriteStationsFragment instance) {
      FavoriteStationsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Only the stat sender is injected.
     */
    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      OnBoardingFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    /**
     * The confirmation view model takes booking, form validation, station restaurants, and name,
     * phone and mail validation use cases. Its station restaurants use case comes from the module
     * method, not the unwrapped provider field, so it is a different object from the one held by
     * the booking view model, over the same repository.
     */
    private BookingConfirmationFragment injectBookingConfirmationFragment(
        BookingConfirmationFragment instance) {
      BookingConfirmationFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideBookingConfirmationViewModel(Preconditions.checkNotNull(useCasesModule.provideRestaurantBookingUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateBookingFormUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationRestaurantsUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientNameUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientPhoneUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientMailUseCase(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      BookingConfirmationFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    /**
     * The recap view model takes one station restaurants use case, again built directly rather
     * than through the provider field; the stat sender follows.
     */
    private BookingRecapFragment injectBookingRecapFragment(BookingRecapFragment instance) {
      BookingRecapFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideBookingRecapViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationRestaurantsUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      BookingRecapFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    /**
     * Sets shared preferences first, then a settings view model over the authentication-state use
     * case, then log-out and is-connected use cases that both come from the log-out repository.
     * That repository and the authentication repository hold the same TokenStorage object.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideSettings(Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(providePreOrderAuthenticationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      SettingsFragment_MembersInjector.injectLogOutUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideLogOutUseCase(providesLogOutRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      SettingsFragment_MembersInjector.injectGetIsConnectedUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideGetIsConnectedUseCase(providesLogOutRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The train details view model takes eight arguments: the Piv train use case, save, unsave and
     * is-tracked, the all-tags use case, delete-by-station and status, then Resources. All five
     * tracked train use cases share one repository instance.
     */
    private PivDetailsFragment injectPivDetailsFragment(PivDetailsFragment instance) {
      PivDetailsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePivDetailsViewModel(Preconditions.checkNotNull(useCasesModule.provideGetTrainPivUseCase(providePivRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsTrainTrackedUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideDeleteTrackedTrainByStation(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainStatus(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      PivDetailsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The by-category view model takes only the local station details use case.
     */
    private PoiByCategoryFragment injectPoiByCategoryFragment(PoiByCategoryFragment instance) {
      PoiByCategoryFragment_MembersInjector.injectPoiByCategoryViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePoiByCategoryViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The search view model takes the filtered POI use case, which needs no repository, and the
     * local station details use case.
     */
    private SearchPoiFragment injectSearchPoiFragment(SearchPoiFragment instance) {
      SearchPoiFragment_MembersInjector.injectPOISearchViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePOISearchViewModel(Preconditions.checkNotNull(useCasesModule.provideFilteredPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The discover fragment's view model takes only the local station details use case;
     * DiscoverActivity builds a different view model.
     */
    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      DiscoverFragment_MembersInjector.injectDiscoverViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideDiscoverViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

        /**
         * The level view model takes one POIs-by-name use case over the POI repository.
         */
        private LevelPoiFragment injectLevelPoiFragment(LevelPoiFragment instance) {
            LevelPoiFragment_MembersInjector.injectLevelPoiViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideLevelPoiViewModel(
                            Preconditions.checkNotNull(useCasesModule.providesGetPoisBynameuseCase(DaggerAresAppComponent.this.providePoiRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * Sets two view models: nearest stations over the station local repository, then a
         * favorite station view model built like the other favorite injectors. If the second chain
         * throws, the first member is already set.
         */
        private NearestStationsFragment injectNearestStationsFragment(NearestStationsFragment instance) {
            NearestStationsFragment_MembersInjector.injectNearestStationsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideNearestStationsViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetNearestStationsUseCase(DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            NearestStationsFragment_MembersInjector.injectFavoriteStationsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The moments view model takes five use cases: moments, moments by category and categories
         * by station over the local station details repository, all banners over the banner
         * repository, and categories by moments with no repository.
         */
        private MomentsFragment injectMomentsFragment(MomentsFragment instance) {
            MomentsFragment_MembersInjector.injectMomentsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideMomentsViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentsUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentsByCategoryUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetAllCategoryByStation(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetAllBannerUseCase(DaggerAresAppComponent.this.providesBannerRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetCategoriesByMomentsUseCaseUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The component-wide FilterListManager that StationActivity and DiscoverActivity also
            // receive.
            MomentsFragment_MembersInjector.injectFilterListManager(instance, DaggerAresAppComponent.this.provideFilterManagerProvider.get());
            return instance;
        }

        /**
         * The moment POI view model takes one moment use case over the local station details
         * repository.
         */
        private MomentPoiFragment injectMomentPoiFragment(MomentPoiFragment instance) {
            MomentPoiFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideMomentPoiViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The list view model takes all-meals, days and delivery point use cases; the delivery
         * point use case alone takes two repositories, delivery points and station local. The meal
         * manager set afterwards is the shared MealListManager.
         */
        private PreOrderListFragment injectPreOrderListFragment(PreOrderListFragment instance) {
            PreOrderListFragment_MembersInjector.injectPreOrderListViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.providePreOrderListViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetAllMealsUseCase(DaggerAresAppComponent.this.provideNetworkMealRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideDaysUseCase(DaggerAresAppComponent.this.provideNetworkDaysRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideDeliveryPointUseCase(DaggerAresAppComponent.this.provideDeliveryPointsRepositoryProvider.get(), DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            PreOrderListFragment_MembersInjector.injectMealManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * The meal details use case shares the meals repository with the list fragment's all-meals
         * use case.
         */
        private DetailsMealFragment injectDetailsMealFragment(DetailsMealFragment instance) {
            DetailsMealFragment_MembersInjector.injectDetailsMealViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideDetailsMealViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMealDetailsUseCase(DaggerAresAppComponent.this.provideNetworkMealRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The login view model takes five use cases in order: validate login, login, validate
         * mail, authentication state and reset password. Login, authentication state and reset
         * password are built over the authentication repository; the two validators take none.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            LoginFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideLoginViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateLoginUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideLoginUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideResetPasswordUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The registration view model takes mail, phone and registration validators, none with a
         * repository, and the register use case over the authentication repository.
         */
        private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
            RegisterFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideRegistrationViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidatePhoneUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidateRegistrationUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideRegisterUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The payment view model takes the create-order use case over the PRepository provider,
         * whose API runs on the authenticated Retrofit.
         */
        private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
            PaymentFragment_MembersInjector.injectPaymentViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.providePaymentOrderViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideCreateOrderUseCase(DaggerAresAppComponent.this.providePRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The order recap view model takes an order status use case over the authenticated order
         * status repository and a station-by-delivery-point use case over the station local
         * repository.
         */
        private RecapFragment injectRecapFragment(RecapFragment instance) {
            RecapFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideOrderRecapViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetOrderStatusUseCase(DaggerAresAppComponent.this.provideOrderStatusRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetStationByDeliveryPointUseCase(DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The same MealListManager the list and validation fragments hold.
            RecapFragment_MembersInjector.injectMealManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * Only the shared MealListManager is injected; no view model is built.
         */
        private PreOrderValidationFragment injectPreOrderValidationFragment(PreOrderValidationFragment instance) {
            PreOrderValidationFragment_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * The contact view model takes the AccountBim use case, backed by the authenticated
         * contact API, and the authentication-state use case.
         */
        private ContactClientFragment injectContactClientFragment(ContactClientFragment instance) {
            ContactClientFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideContactPreorderViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetAccountBimUseCase(DaggerAresAppComponent.this.providesContactPreorderProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * Needs only the mail validator, with no repository behind it.
         */
        private ForgottenPasswordFragment injectForgottenPasswordFragment(ForgottenPasswordFragment instance) {
            ForgottenPasswordFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideForgottenPasswordViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

    /**
     * The history view model takes the orders history use case, whose API runs on the
     * authenticated Retrofit.
     */
    private OrdersHistoryFragment injectOrdersHistoryFragment(OrdersHistoryFragment instance) {
      OrdersHistoryFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePreorderHistory(Preconditions.checkNotNull(useCasesModule.provideGetOrdersHistoryUseCase(providesOrdersHistoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * The chatbot view model takes fourteen arguments: Resources, the shared ChatBotManager, seven
     * chatbot repository use cases (send, send action, start, restart, reconnect, start web
     * socket, repository), network and save station details, an eighth chatbot use case for send
     * event, then formatted hours and actual time.
     */
    private ChatBotFragment injectChatBotFragment(ChatBotFragment instance) {
      ChatBotFragment_MembersInjector.injectChatBotViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providesChatViewModels(provideRessourcesProvider.get(), provideChatBotManagerProvider.get(), Preconditions.checkNotNull(useCasesModule.provideSendMessageUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSendMessageActionUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideStartConversationUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRestartConversationUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideReconnectUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideStartWebSocketUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRepository(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSendMessageEventUseCase(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      // The same ChatBotManager already passed into the view model above is set directly on the
      // fragment too.
      ChatBotFragment_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      ChatBotFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Builds a presenter through the same presentersModule method and arguments as the essentials
     * services fragment, but each call returns its own presenter; unlike that fragment, no shared
     * preferences are injected.
     */
    private EssentialsPageContentFragment injectEssentialsPageContentFragment(
        EssentialsPageContentFragment instance) {
      EssentialsPageContentFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(presentersModule.provideEssentialServicesPresenter(Preconditions.checkNotNull(useCasesModule.provideGetEssentialServicesUseCase(provideEssentialsServicesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetCurrentOrderDetailsUseCase(provideOrderDetailsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetEssentialPageContentUseCase(providesEssentialsPageContentRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

    /**
     * Injects every activity. Most helpers first run the five BaseActivity_MembersInjector calls
     * (router, movable chatbot manager, save-tracked-station use case, tag use case, shared
     * preferences) and then the subclass's own members; OnBoardingActivity,
     * OnBoardingPreorderActivity and DeepLinkActivity skip that block.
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
     * The five BaseActivity members, in the same order every base block below repeats.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Base members, then the stat sender and a favorite station view model through
     * BottomNavigationActivity_MembersInjector. PivActivity, DiscoverActivity, EssentialsActivity
     * and SettingsActivity run this same sequence before their own members, if any.
     */
    private BottomNavigationActivity injectBottomNavigationActivity(
        BottomNavigationActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

        /**
         * Identical to the bottom-navigation sequence; PivActivity has no injector calls of its
         * own.
         */
        private PivActivity injectPivActivity(PivActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            BottomNavigationActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            BottomNavigationActivity_MembersInjector.injectViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideFavoriteStationViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideAddFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideRemoveFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideIsFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFavoriteStationsUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

    /**
     * Base members plus the stat sender through RestaurantBookingActivity's own injector; no view
     * model is set on the activity.
     */
    private RestaurantBookingActivity injectRestaurantBookingActivity(
                RestaurantBookingActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            RestaurantBookingActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

        /**
         * No base members here, only shared preferences and the stat sender through
         * OnBoardingActivity's own injector.
         */
        private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
            OnBoardingActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            OnBoardingActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

    /**
     * Base members, then two view models: station details and favorite stations.
     */
    private DetailsStationActivity injectDetailsStationActivity(
                DetailsStationActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // The station details view model takes network, local and save station details use
            // cases, then POI-by-id and venue-by-id. Each use case is new, but they sit on the
            // shared station details, POI and Pellatro repositories.
            DetailsStationActivity_MembersInjector.injectStationDetailsViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideStationDetailsViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsNetworkUseCase(
                                                    provideStationDetailsNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsLocalUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideSaveStationsDetailsUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetVenueByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            DetailsStationActivity_MembersInjector.injectFavoriteStationsViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideFavoriteStationViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideAddFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideRemoveFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideIsFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFavoriteStationsUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

    /**
     * Base members, then the POI details view model built with the same seven arguments as the one
     * in DetailsPoiFragment, and the stat sender.
     */
    private PoiDetailsActivity injectPoiDetailsActivity(PoiDetailsActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            PoiDetailsActivity_MembersInjector.injectPoiDetailsViewModelImpl(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.providePoiDetailsViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFormattedHoursPoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetDepartmentByUICUseCase(
                                                    providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetActualTimePoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetVenueByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetPoiMapByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    provideRessourcesProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            PoiDetailsActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

    /**
     * Base members, then a search view model over the local station details use case, the filtered
     * POI use case and the shared SharedPreferences.
     */
    private SearchByPoiActivity injectSearchByPoiActivity(SearchByPoiActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            SearchByPoiActivity_MembersInjector.injectSearchByPoiViewModelImpl(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideSearchByPoiViewModelImpl(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsLocalUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideFilteredPoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    provideSharedPreferencesProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

    /**
     * Base members followed by five of StationActivity's own: search, favorites and ads view
     * models, the ChatBotManager and the FilterListManager.
     */
    private StationActivity injectStationActivity(StationActivity instance) {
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
      // The search view model takes a search use case with no repository, the local repository use
      // case over the station local repository and the is-bot-enabled use case over the chatbot
      // repository.
      StationActivity_MembersInjector.injectSearchStationViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideSearchStationViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideSearchStationUseCase(), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideLocalRepository(provideStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetIsBotEnabled(providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      StationActivity_MembersInjector.injectFavoritesStationsViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideFavoriteStationViewModel(
                  Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The ads view model takes the ads services use case, built over the ads repository that
      // nothing else reads, and the shared SharedPreferences.
      StationActivity_MembersInjector.injectAdsViewModel(instance,
          Preconditions.checkNotNull(
              viewModelsModule.provideGetAdsServicesUseCase(
                  Preconditions.checkNotNull(useCasesModule.provideGetAdsServicesUseCase(provideAdsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
                  provideSharedPreferencesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // StationActivity, ChatBotFragment and NotificationInstanceIdService receive this same
      // ChatBotManager.
      StationActivity_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      StationActivity_MembersInjector.injectFilterListManager(instance, provideFilterManagerProvider.get());
      return instance;
    }

    /**
     * Base members, then a startup view model built from nine use cases.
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
      // Argument order: app versions, load stream version, update station stream version, save
      // stream version, get stations, save stations locally, get favorites, save favorite station
      // and stations-list-empty. The network startup repository backs two, the startup local
      // repository five, and the app versions and favorites repositories one each.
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
     * Runs the bottom-navigation sequence, then the discover view model and the shared
     * FilterListManager.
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
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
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
      DiscoverActivity_MembersInjector.injectFilterListManager(instance, provideFilterManagerProvider.get());
      return instance;
    }

    /**
     * Base members and the shared MealListManager; the explicit DaggerAresAppComponent.this prefix
     * used from here on reads the same fields as the unqualified form above.
     */
    private PreOrderActivity injectPreOrderActivity(PreOrderActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      PreOrderActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * The bottom-navigation sequence plus the shared MealListManager through EssentialsActivity's
     * own injector.
     */
    private EssentialsActivity injectEssentialsActivity(EssentialsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      EssentialsActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * Like OnBoardingActivity, no base members: only shared preferences and the stat sender.
     */
    private OnBoardingPreorderActivity injectOnBoardingPreorderActivity(
        OnBoardingPreorderActivity instance) {
      OnBoardingPreorderActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      OnBoardingPreorderActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      return instance;
    }

    /**
     * The bottom-navigation sequence plus the shared MealListManager, the same instance the
     * pre-order screens hold.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      SettingsActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * No base members. The deep-link view model takes station-by-UIC over the station repository,
     * is-bot-enabled over the chatbot repository, the tracked train use case, the
     * save-and-get-tags use case and Resources; shared preferences are set after it.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectDeepLinkViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideDeepLinkViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetStationByUicUseCase(DaggerAresAppComponent.this.provideStationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetIsBotEnabled(DaggerAresAppComponent.this.providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetTrackedTrainUseCase(DaggerAresAppComponent.this.provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerAresAppComponent.this.provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      DeepLinkActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Base members, then a filter view model from the Piv services use case and Resources, the
     * same inputs the departures and arrivals fragments use.
     */
    private FilterDetailsActivity injectFilterDetailsActivity(FilterDetailsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      FilterDetailsActivity_MembersInjector.injectPivViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFilterPivDetailsViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetPivServicesUseCase(DaggerAresAppComponent.this.providePivRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerAresAppComponent.this.provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Collects the modules for build(). Every setter rejects null with NullPointerException and
   * returns this for chaining; calling one twice keeps the later module.
   */
  public static final class Builder {
    /**
     * Module fields stay null until set; build() fills every one except appModule with a new
     * default instance.
     */
    private RepositoriesModule repositoriesModule;

    private UseCasesModule useCasesModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private ViewModelsModule viewModelsModule;

    private PresentersModule presentersModule;

    /**
     * Private, so a Builder is obtained only through DaggerAresAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks and defaults the modules, then constructs the component. Calling build() again
     * returns another component over the same module objects but with its own DoubleCheck
     * wrappers, so the two components do not share singletons.
     */
    public AresAppComponent build() {
      // AppModule has no default; building without it throws IllegalStateException whose message
      // is the class's canonical name followed by " must be set".
      if (this.appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The remaining five modules fall back to no-argument instances, so only AppModule has to be
      // passed in.
      if (this.repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (this.useCasesModule == null) {
        this.useCasesModule = new UseCasesModule();
      }
      if (this.viewModelsModule == null) {
        this.viewModelsModule = new ViewModelsModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      // The constructor runs initialize, which reads these module fields, so all six must be
      // non-null by this point.
      return new DaggerAresAppComponent(this);
    }

    /**
     * The required module; a null is rejected here at once, with NullPointerException, rather than
     * at build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; without it build() creates a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional; without it build() creates a default RepositoriesModule.
     */
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * Optional; the module set here is the one the component stores and the inject methods call
     * directly.
     */
    public Builder useCasesModule(UseCasesModule useCasesModule) {
      this.useCasesModule = Preconditions.checkNotNull(useCasesModule);
      return this;
    }

    /**
     * Optional; the module set here builds every view model, including the one held by the booking
     * view model provider.
     */
    public Builder viewModelsModule(ViewModelsModule viewModelsModule) {
      this.viewModelsModule = Preconditions.checkNotNull(viewModelsModule);
      return this;
    }

    /**
     * Optional; only the two essentials fragment injectors call this module.
     */
    public Builder presentersModule(PresentersModule presentersModule) {
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }
  }
}
