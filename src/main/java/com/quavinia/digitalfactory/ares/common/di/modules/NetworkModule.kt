/*
 * Builds the network part of the Dagger graph. A shared disk cache and configuration feed two
 * OkHttp clients: a plain one, and one qualified "PreOrderAuthenticated" that adds a token
 * interceptor and a refresh authenticator. Four singleton Retrofit instances sit on these clients
 * and differ only in client and base URL. Each API interface is created from one of them, so the
 * qualifier on a provider's parameter decides which host and which authentication that API uses.
 * All Retrofits share one Gson instance and the same RxJava 2 scheduler.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import android.content.Context

import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.network.AuthenticationInterceptor
import com.quavinia.digitalfactory.ares.common.network.HeaderInterceptor
import com.quavinia.digitalfactory.ares.common.network.NetworkConfig
import com.quavinia.digitalfactory.ares.common.network.RefreshAuthenticator
import com.quavinia.digitalfactory.ares.common.network.buildHttpClient
import com.quavinia.digitalfactory.ares.common.network.toNetworkConfig
import com.quavinia.digitalfactory.ares.common.network.directLineBaseUrl
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.adBanner.AdBannerApi
import com.quavinia.digitalfactory.ares.data.ads.AdsApi
import com.quavinia.digitalfactory.ares.data.appversions.AppVersionsApi
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotApi
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotConversation
import com.quavinia.digitalfactory.ares.data.essentials.service.EssentialsApi
import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.EssentialPageContentApi
import com.quavinia.digitalfactory.ares.data.piv.PivApi
import com.quavinia.digitalfactory.ares.data.restaurants.RestaurantsApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderContactApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.data.sale.preorder.days.DaysApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.DeliveryPointsApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.OrderApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusApi
import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationsApi
import com.quavinia.digitalfactory.ares.data.station.StationApi
import com.quavinia.digitalfactory.ares.data.stationDetails.PellatroApi
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsApi

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideNetworkConfig(): NetworkConfig {
        // The configuration always comes from the fixed "PROD" string, so this module offers no
        // way to pick another environment; its baseUrl feeds both the plain and the authenticated
        // Retrofit.
        return "PROD".toNetworkConfig()
    }

    @Provides
    @Singleton
    fun provideHeaderInterceptor(): HeaderInterceptor {
        return HeaderInterceptor()
    }

    /**
     * Takes Context from the component. The single Cache instance is handed to both OkHttp
     * clients, so plain and authenticated responses share one cache directory and one size budget.
     */
    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache {
        // 10 MiB HTTP cache
        return Cache(context.cacheDir, 10485760L)
    }

    /**
     * Unqualified client: buildHttpClient gets only the cache and the configuration, with no
     * interceptor or authenticator. It backs the default, chat bot and Pellatro Retrofits.
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        cache: Cache,
        networkConfig: NetworkConfig
    ) = OkHttpClient.Builder()
        .buildHttpClient(cache, networkConfig)

    /**
     * Bound as a bare Authenticator with no qualifier, so it must stay the component's only
     * unqualified Authenticator; a second provider of that type would be a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideRefreshAuthenticator(
        tokenStorage: TokenStorage,
        authenticationApi: AuthenticationApi
    ): Authenticator {
        return RefreshAuthenticator(tokenStorage, authenticationApi)
    }
    /**
     * This is also an unqualified Interceptor binding, so any other unqualified Interceptor
     * provider would clash with it.
     */
    @Provides
    @Singleton
    fun provideAuthenticationInterceptor(tokenStorage: TokenStorage): Interceptor {
        // The token is read through a lambda rather than captured here, so each time the
        // interceptor calls it, it sees what TokenStorage holds at that moment; a null token
        // becomes an empty string.
        return AuthenticationInterceptor({ tokenStorage.getAccessTokenValue() ?: "" })
    }

    /**
     * Same cache and configuration as the plain client, plus the token interceptor and the refresh
     * authenticator. The qualifier is what lets Dagger tell the two OkHttpClient bindings apart.
     */
    @Provides
    @Named("PreOrderAuthenticated")
    @Singleton
    fun providePreOrderAuthenticatedClient(
        cache: Cache,
        networkConfig: NetworkConfig,
        refreshAuthenticator: Authenticator,
        authenticationInterceptor: Interceptor
    ) = OkHttpClient.Builder()
        .buildHttpClient(cache, networkConfig, authenticationInterceptor, refreshAuthenticator)


    /**
     * Default Retrofit on the unqualified client and the configured baseUrl. createWithScheduler
     * makes every call subscribe on GCSchedulers.io, so callers need no subscribeOn of their own.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        networkConfig: NetworkConfig,
        gson: Gson,
        httpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(networkConfig.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(GCSchedulers.io))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Same base URL, Gson and scheduler as the default Retrofit; only the client differs. APIs
     * injected with this qualifier reach the same host but go through the token interceptor and
     * the refresh authenticator.
     */
    @Provides
    @Named("PreOrderAuthenticated")
    @Singleton
    fun providePreOrderAuthenticatedRetrofit(
        networkConfig: NetworkConfig,
        gson: Gson,
        @Named("PreOrderAuthenticated") httpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(networkConfig.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(GCSchedulers.io))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Uses the plain client with the base URL from directLineBaseUrl(). Only providers that ask
     * for this qualifier, here ChatBotConversation, talk to that host.
     */
    @Provides
    @Named("ChatBotRetrofit")
    @Singleton
    fun provideChatBotRetrofit(gson: Gson, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder().client(httpClient)
            .baseUrl(directLineBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(GCSchedulers.io))
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    /**
     * The base URL is a fixed string that ignores NetworkConfig, so it does not follow the
     * configured environment. Retrofit rejects a base URL that does not end in a slash.
     */
    @Provides
    @Named("PellatroRetrofit")
    @Singleton
    fun providePellatroRetrofit(gson: Gson, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder().client(httpClient)
            .baseUrl("https://api.pellatro.io/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(GCSchedulers.io))
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    /**
     * From here on, each provider turns an interface into a Retrofit proxy. An unqualified
     * parameter means the default Retrofit, with the plain client and the configured base URL.
     */
    @Provides
    @Singleton
    fun provideEssentialsApi(retrofit: Retrofit): EssentialsApi {
        return retrofit.create(EssentialsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRestaurantsApi(retrofit: Retrofit): RestaurantsApi {
        return retrofit.create(RestaurantsApi::class.java)
    }

    @Provides
    @Singleton
    fun providePivApi(retrofit: Retrofit): PivApi {
        return retrofit.create(PivApi::class.java)
    }

    @Provides
    @Singleton
    fun provideShortTermInfoApi(retrofit: Retrofit): ShortTermInformationsApi {
        return retrofit.create(ShortTermInformationsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideStationApi(retrofit: Retrofit): StationApi {
        return retrofit.create(StationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideStationDetailsApi(retrofit: Retrofit): StationDetailsApi {
        return retrofit.create(StationDetailsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAdsApi(retrofit: Retrofit): AdsApi {
        return retrofit.create(AdsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAppVersionsApi(retrofit: Retrofit): AppVersionsApi {
        return retrofit.create(AppVersionsApi::class.java)
    }

    /**
     * AuthenticationApi must stay on the unqualified Retrofit. RefreshAuthenticator depends on it,
     * so taking the authenticated Retrofit would make the authenticated client depend on itself,
     * and Dagger rejects that cycle.
     */
    @Provides
    @Singleton
    fun providePreOrderAuthenticationApi(retrofit: Retrofit): AuthenticationApi {
        return retrofit.create(AuthenticationApi::class.java)
    }

    /**
     * PreOrderApi, DaysApi and DeliveryPointsApi use the plain Retrofit and get no token
     * interceptor or authenticator. The order, status, detail, contact and history APIs below use
     * the authenticated Retrofit instead.
     */
    @Provides
    @Singleton
    fun providePreOrderApi(retrofit: Retrofit): PreOrderApi {
        return retrofit.create(PreOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderApi(@Named("PreOrderAuthenticated") retrofit: Retrofit): OrderApi {
        return retrofit.create(OrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDaysApi(retrofit: Retrofit): DaysApi {
        return retrofit.create(DaysApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderStatusApi(@Named("PreOrderAuthenticated") retrofit: Retrofit): OrderStatusApi {
        return retrofit.create(OrderStatusApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeliveryPointApi(retrofit: Retrofit): DeliveryPointsApi {
        return retrofit.create(DeliveryPointsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderDetailsApi(@Named("PreOrderAuthenticated")retrofit: Retrofit): OrderDetailApi {
        return retrofit.create(OrderDetailApi::class.java)
    }
    
        @Provides
    @Singleton
    fun providePreOrderContactApi(@Named("PreOrderAuthenticated") retrofit: Retrofit): PreOrderContactApi {
        return retrofit.create(PreOrderContactApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrdersHistoryApi(@Named("PreOrderAuthenticated") retrofit: Retrofit): OrdersHistoryApi {
        return retrofit.create(OrdersHistoryApi::class.java)
    }
    
    /**
     * ChatBotApi uses the default Retrofit and the configured base URL, while ChatBotConversation
     * uses the separate chat bot Retrofit, so the two chat bot interfaces reach different hosts.
     */
    @Provides
    @Singleton
    fun provideChatBotApi(retrofit: Retrofit): ChatBotApi {
        return retrofit.create(ChatBotApi::class.java)
    }

    @Provides
    @Singleton
    fun provideChatBotConversation(@Named("ChatBotRetrofit") retrofit: Retrofit): ChatBotConversation {
        return retrofit.create(ChatBotConversation::class.java)
    }

    @Provides
    @Singleton
    fun providePellatroApi(@Named("PellatroRetrofit") retrofit: Retrofit): PellatroApi {
        return retrofit.create(PellatroApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEssentialPageContentApi(retrofit: Retrofit): EssentialPageContentApi {
        return retrofit.create(EssentialPageContentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAdBannerApi(retrofit: Retrofit): AdBannerApi {
        return retrofit.create(AdBannerApi::class.java)
    }

}
