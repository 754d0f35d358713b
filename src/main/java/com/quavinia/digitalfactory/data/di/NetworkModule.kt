/*
 * Wires the app's HTTP stacks into Hilt's singleton component: one disk Cache feeds several
 * OkHttpClient variants, each variant feeds one or more Retrofit instances, and each Retrofit
 * creates API interfaces. Bindings of the same type are told apart only by @Named qualifiers. The
 * unqualified NetworkConfig, OkHttpClient and Retrofit form the main path used by most station
 * APIs, while the PIV, SalesForce, chat bot, WeMap and log paths each pick their own named client
 * and base URL. The SalesForce chain needs AuthInterceptor, which needs SalesForceTokenApi, so the
 * token Retrofit must not depend on the client that AuthInterceptor goes into.
 */
package com.quavinia.digitalfactory.data.di

import android.content.Context
import com.google.gson.Gson
import com.quavinia.digitalfactory.data.appversion.AppVersionApi
import com.quavinia.digitalfactory.data.azurelogs.LogApi
import com.quavinia.digitalfactory.data.piv.PivApi
import com.quavinia.digitalfactory.data.salesforce.logevent.SalesForceApi
import com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi
import com.quavinia.digitalfactory.data.station.network.AuthInterceptor
import com.quavinia.digitalfactory.data.station.network.HeaderInterceptor
import com.quavinia.digitalfactory.data.station.network.buildHttpClient
import com.quavinia.digitalfactory.data.station.network.NetworkConfig
import com.quavinia.digitalfactory.data.station.network.toNetworkConfig
import com.quavinia.digitalfactory.data.station.network.exception.ResultCallAdapterFactory
import com.quavinia.digitalfactory.data.station.remote.StationApi
import com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentApi
import com.quavinia.digitalfactory.data.stationinfo.StationInfoApi
import com.quavinia.digitalfactory.data.stationrating.remote.RatingStationApi
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsApi
import com.quavinia.digitalfactory.data.wemap.WepMapApi
import com.quavinia.digitalfactory.data.wemap.WepMapApiProd
import com.quavinia.digitalfactory.data.wemap.WepMapApiQualif
import com.quavinia.digitalfactory.domain.wemap.Environment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Qualifier names tie each named provider to its consumers; renaming one side without the
     * other leaves Dagger with a missing binding at compile time.
     */
    private const val NAMED_NETWORK_CONFIG_PIV = "NetworkConfigPiv"
    private const val HTTP_CLIENT_PIV = "HttpClientPiv"
    private const val NAMED_RETROFIT_PIV = "RetrofitPiv"
    private const val NAMED_RETROFIT_SALES_FORCE = "RetrofitSalesForce"
    private const val NAMED_RETROFIT_SALES_FORCE_TOKEN = "RetrofitSalesForceToken"
    private const val HTTP_CLIENT_SALES_FORCE = "HttpClientSalesForce"

    /**
     * Fixed base URLs, unlike the main and PIV ones, which come from NetworkConfig; Retrofit
     * requires a base URL ending in a slash, as each of these does.
     */
    private const val SALES_FORCE_URL = "https://salesforce-rest.example/"
    private const val SALES_FORCE_TOKEN_URL = "https://salesforce-auth.example/"


    private const val CHAT_BOT_URL = "https://directline.botframework.com/v3/directline/"
    private const val NAMED_WE_MAP_RETROFIT = "WeMapRetrofit"
    private const val WE_MAP_URL_QUALIF = "https://mapping-qualif.example/"
    private const val WE_MAP_URL_PROD = "https://api.garviro.com/"
    private const val NAMED_RETROFIT_AZURE_LOG = "RetrofitAzureLogs"
    private const val AZURE_LOG_URL = "https://francecentral-1.in.applicationinsights.azure.com/"

    /**
     * A single Cache instance in the app's cache directory is handed to every client built through
     * buildHttpClient here, so they share one response store.
     */
    @Provides
    @Singleton
    fun provideHttpCache(@ApplicationContext context: Context): Cache {
        val cacheDir = context.cacheDir
        // 10 × 1024 × 1024 = 10,485,760 bytes, the size cap after which OkHttp evicts older
        // entries.
        val cacheSize = 10L * 1024L * 1024L // 10 MB
        return Cache(cacheDir, cacheSize)
    }

    /**
     * Same build-environment string as the main config, but converted with the flag set to true,
     * giving the config bound under NAMED_NETWORK_CONFIG_PIV for the PIV client and Retrofit.
     */
    @Provides
    @Singleton
    @Named(NAMED_NETWORK_CONFIG_PIV)
    fun provideNetworkConfigPiv(@Named("buildEnvironment") buildEnvironment: String): NetworkConfig {
        return buildEnvironment.toNetworkConfig(true)
    }

    @Provides
    @Singleton
    fun provideNetworkConfig(@Named("buildEnvironment") buildEnvironment: String): NetworkConfig {
        return buildEnvironment.toNetworkConfig()
    }

    /**
     * Built from the unqualified NetworkConfig's token and injected into both the main and PIV
     * clients, so both share an interceptor holding that one token.
     */
    @Provides
    @Singleton
    fun provideHeaderInterceptor(networkConfig: NetworkConfig): HeaderInterceptor {
        return HeaderInterceptor(networkConfig.token)
    }

    /**
     * Client built with no extra interceptor passed to buildHttpClient; the chat bot, WeMap and
     * log Retrofits use it.
     */
    @Provides
    @Singleton
    @Named("defaultHttpClient")
    fun provideDefaultHttpClient(cache: Cache, networkConfig: NetworkConfig): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        return okHttpClientBuilder.buildHttpClient(
            cache,
            networkConfig
        )
    }

    /**
     * AuthInterceptor holds SalesForceTokenApi, so creating it first creates the token Retrofit
     * and the client that Retrofit uses.
     */
    @Provides
    @Singleton
    fun provideAuthenticator(
        salesForceTokenApi: SalesForceTokenApi
    ): AuthInterceptor {
        return AuthInterceptor(salesForceTokenApi)
    }

    /**
     * Only client that receives AuthInterceptor, and only SalesForceApi is built on top of it.
     */
    @Provides
    @Singleton
    @Named(HTTP_CLIENT_SALES_FORCE)
    fun provideSalesForceHttpClient(
        authInterceptor: AuthInterceptor,
        cache: Cache,
        networkConfig: NetworkConfig
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        return okHttpClientBuilder.buildHttpClient(
            cache,
            networkConfig,
            authInterceptor
        )
    }

    @Provides
    @Singleton
    @Named(NAMED_RETROFIT_SALES_FORCE)
    fun provideSalesForceRetrofit(
        gson: Gson,
        @Named(HTTP_CLIENT_SALES_FORCE) okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(SALES_FORCE_URL)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Takes the unqualified header-interceptor client rather than HTTP_CLIENT_SALES_FORCE;
     * switching to that client would make AuthInterceptor depend on itself through
     * SalesForceTokenApi, a cycle Dagger rejects.
     */
    @Provides
    @Singleton
    @Named(NAMED_RETROFIT_SALES_FORCE_TOKEN)
    fun provideSalesForceTokenRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(SALES_FORCE_TOKEN_URL)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        cache: Cache,
        networkConfig: NetworkConfig,
        headerInterceptor: HeaderInterceptor,
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        return okHttpClientBuilder.buildHttpClient(
            cache,
            networkConfig,
            headerInterceptor
        )
    }

    /**
     * Differs from the unqualified client only in the NetworkConfig passed to buildHttpClient; the
     * header interceptor is the same instance.
     */
    @Provides
    @Singleton
    @Named(HTTP_CLIENT_PIV)
    fun provideHttpClientPiv(
        cache: Cache,
        @Named(NAMED_NETWORK_CONFIG_PIV) networkConfig: NetworkConfig,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        return okHttpClientBuilder.buildHttpClient(
            cache,
            networkConfig,
            headerInterceptor
        )
    }

    /**
     * One default Gson shared by every converter factory here, so a type adapter registered on it
     * would reach all Retrofits at once.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Main Retrofit: its base URL comes from the unqualified NetworkConfig, and
     * ResultCallAdapterFactory lets interfaces created from it use the return types that factory
     * adapts.
     */
    @Provides
    @Singleton
    fun provideRetrofit(networkConfig: NetworkConfig, gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(networkConfig.baseUrl)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Mirrors the main Retrofit but takes both its base URL and its client from the PIV-qualified
     * bindings.
     */
    @Provides
    @Singleton
    @Named(NAMED_RETROFIT_PIV)
    fun provideRetrofitPiv(
        @Named(NAMED_NETWORK_CONFIG_PIV) networkConfig: NetworkConfig,
        gson: Gson,
        @Named(HTTP_CLIENT_PIV) okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(networkConfig.baseUrl)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Shares the main base URL but takes the client qualified PreOrderAuthenticated and registers
     * no ResultCallAdapterFactory, so its interfaces cannot use the return types that factory
     * adapts.
     */
    @Provides
    @Singleton
    @Named("PreOrderAuthenticated")
    fun providePreOrderAuthenticatedRetrofit(
        networkConfig: NetworkConfig,
        gson: Gson,
        @Named("PreOrderAuthenticated") okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(networkConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Uses the plain default client with the fixed CHAT_BOT_URL, and like WeMap and logs has no
     * Result call adapter.
     */
    @Provides
    @Singleton
    @Named("ChatBotRetrofit")
    fun provideChatBotRetrofit(
        gson: Gson,
        @Named("defaultHttpClient") okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(CHAT_BOT_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    @Named(NAMED_WE_MAP_RETROFIT)
    fun provideWeMapRetrofit(
        gson: Gson,
        @Named("defaultHttpClient") okHttpClient: OkHttpClient,
        environment: Environment
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(
                if (environment == Environment.QUALIF || environment == Environment.DEV) {
                    WE_MAP_URL_QUALIF
                } else {
                    WE_MAP_URL_PROD
                }
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Builder call order does not matter here, since build() reads the client, URL and converter
     * together.
     */
    @Singleton
    @Provides
    @Named(NAMED_RETROFIT_AZURE_LOG)
    fun provideAzureLogRetrofit(
        gson: Gson,
        @Named("defaultHttpClient") okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(AZURE_LOG_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    /**
     * Station, details, rating, app version, news, equipment and info APIs all come from the
     * unqualified Retrofit, so they share its base URL, header-interceptor client and Result
     * adapter.
     */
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
    fun provideRatingStationApi(retrofit: Retrofit): RatingStationApi {
        return retrofit.create(RatingStationApi::class.java)
    }

    /**
     * Requests go to the PIV config's base URL through the PIV client, both chosen by the
     * NAMED_RETROFIT_PIV qualifier.
     */
    @Provides
    @Singleton
    fun providePivApi(
        @Named(NAMED_RETROFIT_PIV) retrofit: Retrofit
    ): PivApi {
        return retrofit.create(PivApi::class.java)
    }


    @Provides
    @Singleton
    fun provideWeMapApi(
        @Named(NAMED_WE_MAP_RETROFIT) retrofit: Retrofit,
        environment: Environment
    ): WepMapApi {
        // Example: Environment.DEV selects WepMapApiQualif on the qualif base URL chosen above; a
        // value other than QUALIF or DEV gives WepMapApiProd. Either one is returned as WepMapApi.
        return if (environment == Environment.QUALIF || environment == Environment.DEV) {
            retrofit.create(WepMapApiQualif::class.java)
        } else {
            retrofit.create(WepMapApiProd::class.java)
        }
    }

    @Provides
    @Singleton
    fun provideAppVersionApi(retrofit: Retrofit): AppVersionApi {
        return retrofit.create(AppVersionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateNewsApi(retrofit: Retrofit): UpdateNewsApi {
        return retrofit.create(UpdateNewsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideStationEquipmentApi(retrofit: Retrofit): StationEquipmentApi {
        return retrofit.create(StationEquipmentApi::class.java)
    }

    /**
     * Calls through this API pass through AuthInterceptor, whose token calls go through
     * SalesForceTokenApi below.
     */
    @Provides
    @Singleton
    fun provideSalesForceApi(
        @Named(NAMED_RETROFIT_SALES_FORCE) retrofit: Retrofit
    ): SalesForceApi {
        return retrofit.create(SalesForceApi::class.java)
    }

    /**
     * Built on the token Retrofit, whose client has no AuthInterceptor, which keeps token requests
     * out of the interceptor that triggers them.
     */
    @Provides
    @Singleton
    fun provideSalesForceTokenApi(
        @Named(NAMED_RETROFIT_SALES_FORCE_TOKEN) retrofit: Retrofit
    ): SalesForceTokenApi {
        return retrofit.create(SalesForceTokenApi::class.java)
    }

    @Provides
    @Singleton
    fun provideStationInfoApi(retrofit: Retrofit): StationInfoApi {
        return retrofit.create(StationInfoApi::class.java)
    }

    @Singleton
    @Provides
    @PublishedApi
    internal fun provideLogApi(
        @Named(NAMED_RETROFIT_AZURE_LOG) retrofit: Retrofit
    ): LogApi = retrofit.create(LogApi::class.java)
}
