/*
 * Builds and caches the SDK's network and offline service objects. Each getter returns the cached
 * instance while its weak reference still resolves. Otherwise it creates a new instance and stores
 * it: a local file-backed service when an offline bundle is given, or a Retrofit proxy against a
 * base URL from CoreConstants. All Retrofit proxies come from getRetrofitBuilder, which uses
 * httpClientBuilder when it is set and the default client otherwise. destroy clears every cache
 * and the custom builder, so the next getter call builds afresh.
 */
package com.garviro.sdk.core.model

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.model.ItineraryProvider
import com.garviro.sdk.core.internal.model.services.IMapService
import com.garviro.sdk.core.internal.model.services.ItineraryServiceLocal
import com.garviro.sdk.core.internal.model.services.PointOfInterestServiceLocal
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.model.services.IItineraryService
import com.garviro.sdk.core.model.services.IPointOfInterestService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.io.File
import java.lang.ref.WeakReference

object ServiceFactory {
    /**
     * Weak references let an unused instance be garbage collected, after which a getter builds a
     * new one. Callers get the same object twice only while something else keeps it strongly
     * reachable.
     */
    private var itineraryProvider: WeakReference<IItineraryProvider>? = null
    private var itineraryService: WeakReference<IItineraryService>? = null
    private var pointOfInterestService: WeakReference<IPointOfInterestService>? = null
    private var mapService: WeakReference<IMapService>? = null
    /**
     * When set, this replaces the default client builder for every Retrofit instance created
     * afterwards. Services already cached keep the client they were built with.
     */
    internal var httpClientBuilder: OkHttpClient.Builder? = null

    /**
     * Getters
     * -------
     */
    fun getItineraryProvider(offlineBundle: File? = null): IItineraryProvider {
        // offlineBundle only matters when nothing is cached, so a later call with a different
        // bundle still returns the existing provider. The new provider wraps the shared cached
        // itinerary service.
        return itineraryProvider?.get() ?: run {
            val newItinProvider = ItineraryProvider(getItineraryService(offlineBundle))
            itineraryProvider = WeakReference(newItinProvider)
            return newItinProvider
        }
    }

    fun getItineraryService(offlineBundle: File? = null): IItineraryService {
        // The lambda is invoked at once and runs only when the cache is empty or its referent has
        // been collected. An offline bundle passed after a remote service was cached is ignored.
        return itineraryService?.get() ?: {
            val newItinService = if (offlineBundle != null) {
                ItineraryServiceLocal(offlineBundle, "graph.json")
            } else {
                // force trailing slash
                val itinerariesBaseUrl = CoreConstants.ITINERARIES_BASE_URL
                // Retrofit rejects a base URL without a trailing slash, so "…/api" becomes
                // "…/api/" while "…/api/" stays unchanged.
                val baseUrl = if (!itinerariesBaseUrl.endsWith("/")) "$itinerariesBaseUrl/" else itinerariesBaseUrl
                getRetrofitBuilder().baseUrl(baseUrl).build().create(IItineraryService::class.java)
            }
            itineraryService = WeakReference(newItinService)
            newItinService
        }.invoke()
    }

    fun getPointOfInterestService(offlineBundle: File? = null): IPointOfInterestService {
        return pointOfInterestService?.get() ?: {
            val newPoiService = if (offlineBundle != null) {
                PointOfInterestServiceLocal(offlineBundle, "pois.json")
            } else {
                // force trailing slash
                val apiBaseUrl = CoreConstants.API_BASE_URL
                val baseUrl = if (!apiBaseUrl.endsWith("/")) "$apiBaseUrl/" else apiBaseUrl
                getRetrofitBuilder().baseUrl(baseUrl).build().create(IPointOfInterestService::class.java)
            }
            pointOfInterestService = WeakReference(newPoiService)
            newPoiService
        }.invoke()
    }

    internal fun getMapService(): IMapService {
        return mapService?.get() ?: {
            // force trailing slash
            val apiBaseUrl = CoreConstants.API_BASE_URL
            val baseUrl = if (!apiBaseUrl.endsWith("/")) "$apiBaseUrl/" else apiBaseUrl
            val newMapService = getRetrofitBuilder().baseUrl(baseUrl).build().create(IMapService::class.java)
            mapService = WeakReference(newMapService)
            newMapService
        }.invoke()
    }

    /**
     * Unlike the getters, this caches nothing: each call builds a new Retrofit instance with a new
     * OkHttpClient.
     */
    inline fun <reified T> createService(type: Class<T> = T::class.java, baseUrl: String): T {
        // force trailing slash
        val goodUrl = if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
        return getRetrofitBuilder().baseUrl(goodUrl).build().create(type)
    }

    /**
     * HTTP services
     * -------------
     */

    /**
     * Retrofit.Builder with the JSON converter and the RxJava3 call adapter
     */
    fun getRetrofitBuilder(): Retrofit.Builder =
        Retrofit.Builder()
            .client(
                (httpClientBuilder ?: getDefaultHTTPClientBuilder())
                    .build()
            )
            .addConverterFactory(jsonConverter.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

    /**
     * Default HTTP request builder - This builder can be customized by adding interceptors before building it in Retrofit.Builder
     */
    internal fun getDefaultHTTPClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder().apply {
            // With level NONE, this interceptor writes no request or response log output.
            addInterceptor(
                HttpLoggingInterceptor()
                    .apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    })
        }


    /**
     * Converters
     * ---------
     */

    val jsonConverter: Json by lazy {
        Json {
            // Unknown JSON fields are skipped instead of making decoding fail.
            ignoreUnknownKeys = true
        }
    }


    /**
     * Internal functions
     * ---------
     */

    internal fun destroy() {
        // Once these are cleared, the next getter call rebuilds its service with the default
        // client, because the custom builder is gone too.
        itineraryProvider = null
        itineraryService = null
        pointOfInterestService = null
        mapService = null
        httpClientBuilder = null
    }
}
