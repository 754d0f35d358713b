/*
 * Wires the app's repository layer into a Dagger object graph by binding each domain repository
 * interface to a concrete network-backed or local implementation. Dagger reads each provider's
 * return type to decide what type it supplies. Before calling a provider, it builds the provider's
 * parameters, mostly API objects, from other bindings in the graph. Every provider here is scoped
 * with @Singleton, so within one component the first request creates the instance and later
 * requests reuse it. Repositories that share a dependency, such as StationApi or TokenStorage,
 * each receive it through their own parameter; the module itself holds no state.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import android.content.SharedPreferences

import com.quavinia.digitalfactory.ares.data.adBanner.AdBannerApi
import com.quavinia.digitalfactory.ares.data.adBanner.NetworkAdBannerRepository
import com.quavinia.digitalfactory.ares.data.ads.AdsApi
import com.quavinia.digitalfactory.ares.data.ads.NetworkAdsRepository
import com.quavinia.digitalfactory.ares.data.appversions.AppVersionsApi
import com.quavinia.digitalfactory.ares.data.appversions.NetworkAppVersionsRepository
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotApi
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotConversation
import com.quavinia.digitalfactory.ares.data.chatBot.NetworkChatBotRepository
import com.quavinia.digitalfactory.ares.data.essentials.service.EssentialsApi
import com.quavinia.digitalfactory.ares.data.essentials.service.NetworkEssentialsServicesRepository
import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.EssentialPageContentApi
import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.NetworkEssentialsPageContentRepository
import com.quavinia.digitalfactory.ares.data.favorites.LocalFavoritesStationsRepository
import com.quavinia.digitalfactory.ares.data.notficationHub.NotificationTagLocalRepository
import com.quavinia.digitalfactory.ares.data.piv.NetworkPivServicesRepository
import com.quavinia.digitalfactory.ares.data.piv.PivApi
import com.quavinia.digitalfactory.ares.data.poiDetails.PoiDetailsRepository
import com.quavinia.digitalfactory.ares.data.restaurants.NetworkRestaurantRepository
import com.quavinia.digitalfactory.ares.data.restaurants.RestaurantsApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.NetworkAccountBimRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.NetworkMealRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderContactApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.data.sale.preorder.days.DaysApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.days.NetworkDaysRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.DeliveryPointsApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.NetworkDeliveryPointsRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailsRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.logout.LogOutRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.OrderApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.PaymentOrderRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusRepository
import com.quavinia.digitalfactory.ares.data.shortTermInformations.NetworkShortTermInfoRepository
import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationsApi
import com.quavinia.digitalfactory.ares.data.startup.LocalStratupRepository
import com.quavinia.digitalfactory.ares.data.startup.NetworkStratupRepository
import com.quavinia.digitalfactory.ares.data.station.LocalStationRepository
import com.quavinia.digitalfactory.ares.data.station.NetworkStationRepository
import com.quavinia.digitalfactory.ares.data.station.StationApi
import com.quavinia.digitalfactory.ares.data.stationDetails.LocalStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.PellatroApi
import com.quavinia.digitalfactory.ares.data.stationDetails.PellatroNetworkRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.NetworkStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsApi
import com.quavinia.digitalfactory.ares.data.trackedStationNotification.LocalTrackedStationRepository
import com.quavinia.digitalfactory.ares.data.trackedTrain.TrackedTrainLocalRepository
import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository
import com.quavinia.digitalfactory.ares.domain.station.StationRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger keys each binding on the return type, not the method name, so renaming a provider changes
 * nothing for consumers. Adding a second unqualified provider with the same return type fails
 * graph compilation as a duplicate binding.
 */
@Module
class RepositoriesModule {

    /**
     * Consumers that inject EssentialsServicesRepository receive a
     * NetworkEssentialsServicesRepository without seeing that class, so swapping the
     * implementation only needs a change in this body.
     */
    @Provides
    @Singleton
    fun provideEssentialsServicesRepository(
        api: EssentialsApi
    ): EssentialsServicesRepository {
        return NetworkEssentialsServicesRepository(api)
    }

    @Provides
    @Singleton
    fun provideRestaurantsRepository(
        api: RestaurantsApi
    ): RestaurantsRepository {
        return NetworkRestaurantRepository(api)
    }

    @Provides
    @Singleton
    fun providePivRepository(
        api: PivApi
    ): PivServicesRepository {
        return NetworkPivServicesRepository(api)
    }

    @Provides
    @Singleton
    fun provideShortTermInfoRepository(
        api: ShortTermInformationsApi
    ): ShortTermInfoRepository {
        return NetworkShortTermInfoRepository(api)
    }

    /**
     * Takes no dependencies, so Dagger can build it without any other binding; as a singleton, any
     * in-memory state it keeps is shared by every injector of StationDetailsLocalRepository.
     */
    @Provides
    @Singleton
    fun provideStationDetailsLocalRepository(): StationDetailsLocalRepository {
        return LocalStationDetailsRepository()
    }

    /**
     * The local and network sides of station details are separate bindings with separate
     * interfaces, so a consumer that needs both must inject both.
     */
    @Provides
    @Singleton
    fun provideStationDetailsNetworkRepository(api: StationDetailsApi): StationDetailsNetworkRepository {
        return NetworkStationDetailsRepository(api)
    }

    /**
     * Binds the concrete PoiDetailsRepository class itself, so code can inject it by class name
     * rather than through an interface.
     */
    @Provides
    @Singleton
    fun providePoiDetailsRepository(): PoiDetailsRepository {
        return PoiDetailsRepository()
    }

    /**
     * Builds a second, independent PoiDetailsRepository for the PoiRepository interface. Each
     * provider is cached on its own, so an object injected as PoiRepository and one injected as
     * PoiDetailsRepository are different instances and share no state.
     */
    @Provides
    @Singleton
    fun providePoiRepository(): PoiRepository {
        return PoiDetailsRepository()
    }

    @Provides
    @Singleton
    fun provideAdsRepository(api: AdsApi): AdsServicesRepository {
        return NetworkAdsRepository(api)
    }

    /**
     * Favorite stations come from a no-argument local implementation, created once per component
     * and reused by every consumer of FavoritesStationsRepository.
     */
    @Provides
    @Singleton
    fun provideFavoriteStationsRepository(): FavoritesStationsRepository {
        return LocalFavoritesStationsRepository()
    }

    @Provides
    @Singleton
    fun provideStationRepository(api: StationApi): StationRepository {
        return NetworkStationRepository(api)
    }

    @Provides
    @Singleton
    fun provideStationLocalRepository(): StationLocalRepository {
        return LocalStationRepository()
    }

    /**
     * This is the only provider that takes SharedPreferences, so that binding must exist in the
     * same graph. The resulting repository is tied to whichever SharedPreferences instance the
     * graph supplies.
     */
    @Provides
    @Singleton
    fun provideStartupLocalRepository(sharedPreferences: SharedPreferences): StartupLocalRepository {
        return LocalStratupRepository(sharedPreferences)
    }

    /**
     * Takes StationApi, the same type that provideStationRepository takes, so the startup network
     * repository and the station repository both depend on that one StationApi binding.
     */
    @Provides
    @Singleton
    fun provideNetworkStartupRepository(stationApi: StationApi): StartupNetworkRepository {
        return NetworkStratupRepository(stationApi)
    }

    @Provides
    @Singleton
    fun provideAppVersionsServicesRepository(api: AppVersionsApi): AppVersionsServicesRepository {
        return NetworkAppVersionsRepository(api)
    }

    /**
     * The interface is TrackedTrainRepository and the implementation is
     * TrackedTrainLocalRepository, built with no arguments.
     */
    @Provides
    @Singleton
    fun provideTrackedTrainLocalRepository(): TrackedTrainRepository {
        return TrackedTrainLocalRepository()
    }

    @Provides
    @Singleton
    fun provideNetworkMealRepository(api: PreOrderApi): MealsRepository {
        return NetworkMealRepository(api)
    }

    /**
     * Receives both the authentication API and TokenStorage. providesLogOutRepository below also
     * takes TokenStorage, so the two repositories work on one storage object whenever TokenStorage
     * itself is bound as a single instance.
     */
    @Provides
    @Singleton
    fun providePreOrderAuthenticationRepository(
        api: AuthenticationApi,
        tokenStorage: TokenStorage
    ): IAuthenticationRepository {
        return AuthenticationRepository(api, tokenStorage)
    }

    /**
     * The method name has no effect on injection; this is the binding for IOrderPaymentRepository,
     * backed by PaymentOrderRepository over OrderApi.
     */
    @Provides
    @Singleton
    fun providePRepository(api: OrderApi): IOrderPaymentRepository {
        return PaymentOrderRepository(api)
    }

    /**
     * The providers from here to providesOrdersHistory each take exactly one API object and wrap
     * it in one pre-order repository: days, delivery points, order status, order details, contact,
     * and history.
     */
    @Provides
    @Singleton
    fun provideNetworkDaysRepository(api: DaysApi): DaysRepository {
        return NetworkDaysRepository(api)
    }

    @Provides
    @Singleton
    fun provideDeliveryPointsRepository(api: DeliveryPointsApi): DeliveryPointsRepository {
        return NetworkDeliveryPointsRepository(api)
    }

    @Provides
    @Singleton
    fun provideOrderStatusRepository(api: OrderStatusApi): IOrderStatusRepository {
        return OrderStatusRepository(api)
    }

    @Provides
    @Singleton
    fun provideOrderDetailsRepository(api: OrderDetailApi): IOrderDetailsRepository {
        return OrderDetailsRepository(api)
    }

    /**
     * AccountBimRepository is built from PreOrderContactApi, so that contact API is its only
     * dependency.
     */
    @Provides
    @Singleton
    fun providesContactPreorder(api: PreOrderContactApi): AccountBimRepository {
        return NetworkAccountBimRepository(api)
    }

    @Provides
    @Singleton
    fun providesOrdersHistory(api: OrdersHistoryApi): IOrderHistoryRepository {
        return OrdersHistoryRepository(api)
    }

    /**
     * Needs only TokenStorage and no API, so building it requires no network binding; it shares
     * that dependency with the authentication provider above.
     */
    @Provides
    @Singleton
    fun providesLogOutRepository(
        tokenStorage: TokenStorage
    ): ILogOutRepository {
        return LogOutRepository(tokenStorage)
    }

    /**
     * Needs two graph entries, ChatBotApi and ChatBotConversation, which are passed positionally
     * in that order to NetworkChatBotRepository. If either type or the constructor changes, the
     * order here must still line up.
     */
    @Provides
    @Singleton
    fun providesChatBotRepository(api: ChatBotApi,
                                  apiConversation: ChatBotConversation ): ChatBotRepository {
        return NetworkChatBotRepository(api,apiConversation)
    }

    /**
     * PellatroRepository sits in the stationDetails packages beside the two station-details
     * bindings, but it is a separate singleton built over PellatroApi.
     */
    @Provides
    @Singleton
    fun providesPellatroNetworkRepository(api: PellatroApi): PellatroRepository {
        return PellatroNetworkRepository(api)
    }

    @Provides
    @Singleton
    fun providesEssentialsPageContentRepository(api: EssentialPageContentApi): EssentialsPageContentRepository {
        return NetworkEssentialsPageContentRepository(api)
    }

    /**
     * Like the other argument-free local providers, the tracked-station repository comes from a
     * no-argument constructor and lives as long as the component.
     */
    @Provides
    @Singleton
    fun provideTrackedStationLocalRepository(): TrackedStationRepository {
        return LocalTrackedStationRepository()
    }

    /**
     * The interface and class names differ here, so this provider is the only link between
     * NotificationHubRepository and NotificationTagLocalRepository, both imported from packages
     * spelled notficationHub.
     */
    @Provides
    @Singleton
    fun providesNotificationTagLocalRepository(): NotificationHubRepository {
        return NotificationTagLocalRepository()
    }

    /**
     * BannerRepository is built over AdBannerApi, apart from the ads binding in
     * provideAdsRepository, which uses AdsApi; the two are unrelated singletons.
     */
    @Provides
    @Singleton
    fun providesBannerRepository(api: AdBannerApi): BannerRepository {
        return NetworkAdBannerRepository(api)
    }
}
