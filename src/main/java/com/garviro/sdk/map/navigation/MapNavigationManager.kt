package com.garviro.sdk.map.navigation

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.navigation.NavigationManager
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.NavigationOptions
import com.garviro.sdk.core.navigation.manager.INavigationManager
import com.garviro.sdk.map.internal.renderers.ItineraryRenderer
import com.garviro.sdk.map.itineraries.ItineraryManager
import com.garviro.sdk.map.itineraries.ItineraryOptions

import io.reactivex.rxjava3.core.Single

/**
 * Every INavigationManager member not overridden here forwards to baseManager. The three
 * startNavigation overloads are routed through startMapNavigation so that renderer options are
 * applied first.
 */
class MapNavigationManager internal constructor(internal val baseManager: NavigationManager) : IMapNavigationManager, INavigationManager by baseManager {

    init {
        // Each instance calls retain once here, and deinit calls release once, so the two calls
        // must stay paired.
        baseManager.retain()
    }

    /**
     * Start navigation builder.
     *
     * Start navigation using a map renderer with the following parameters used to build a navigation instance
     *
     * @param origin start coordinate
     * @param destination end coordinate
     * @param travelMode mode used by the user
     * @param options global navigation options
     * @param searchOptions options used to configure itinerary queries
     * @param itineraryOptions options for the itinerary renderer
     * @param timeout request timeout
     * @return a [Single] emitting the started navigation
     */
    override fun startNavigation(
        origin: Coordinate?,
        destination: Coordinate,
        travelMode: TravelMode,
        options: NavigationOptions,
        searchOptions: ItinerarySearchOptions,
        itineraryOptions: ItineraryOptions,
        timeout: Long
    ): Single<Navigation> {
        Logger.logFun("startNavigation", "origin" to origin, "destination" to destination, "travelMode" to travelMode, "options" to options, "searchOptions" to searchOptions, "itineraryOptions" to itineraryOptions, "timeout" to timeout)

        // The timeout is passed only to createNavigationRequest.
        return startMapNavigation(baseManager.createNavigationRequest(origin, destination, travelMode, options, searchOptions, timeout), itineraryOptions)
    }

    /**
     * Start navigation builder.
     *
     * Start navigation using a map renderer with the following parameters used to build a navigation instance
     *
     * @param navigation target navigation
     * @param itineraryOptions options for the itinerary renderer
     * @return a [Single] emitting the started navigation
     */
    override fun startNavigation(navigation: Navigation, itineraryOptions: ItineraryOptions): Single<Navigation> {
        Logger.logFun("startNavigation", "navigation" to navigation, "itineraryOptions" to itineraryOptions)

        return startMapNavigation(Single.just(navigation), itineraryOptions)
    }

    /**
     * Start navigation builder.
     *
     * Start navigation using a map renderer with the following parameters used to build a navigation instance
     *
     * @param itinerary target itinerary
     * @param options global navigation options
     * @param searchOptions options used to configure itinerary queries
     * @param itineraryOptions options for the itinerary renderer
     * @return a [Single] emitting the started navigation
     */
    override fun startNavigation(
        itinerary: Itinerary,
        options: NavigationOptions,
        searchOptions: ItinerarySearchOptions,
        itineraryOptions: ItineraryOptions
    ): Single<Navigation> {
        Logger.logFun("startNavigation", "itinerary" to itinerary, "options" to options, "searchOptions" to searchOptions, "itineraryOptions" to itineraryOptions)

        // Wrapping the Navigation in Single.just lets all three overloads share
        // startMapNavigation.
        return startMapNavigation(Single.just(Navigation(itinerary, options, searchOptions)), itineraryOptions)
    }

    internal fun deinit() {
        // The renderer is cleared before release. After this, reading itineraryRenderer throws, so
        // nothing may start navigation on this instance.
        baseManager.mapRenderer = null
        baseManager.release()
    }

    /**
     * The cast runs on every read and throws if mapRenderer is null or is not an ItineraryManager.
     */
    private val itineraryRenderer: ItineraryRenderer
        get() = (baseManager.mapRenderer as ItineraryManager).renderer

    private fun startMapNavigation(request: Single<Navigation>, options: ItineraryOptions): Single<Navigation> {
        // This is set when the method is called, not on subscription, so the renderer already
        // holds these options before navigation starts, even if nobody subscribes.
        itineraryRenderer.itineraryOptionsForNavigation = options

        // The options are cleared only on error, so a failed start does not leave them behind for
        // the next navigation. A successful start keeps them.
        return baseManager.startNavigation(request, true).doOnError { itineraryRenderer.itineraryOptionsForNavigation = null }
    }
}
