package com.garviro.sdk.map.navigation

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.NavigationOptions
import com.garviro.sdk.core.navigation.manager.INavigationManager
import com.garviro.sdk.map.itineraries.ItineraryOptions

import io.reactivex.rxjava3.core.Single

/**
 * Extends INavigationManager with startNavigation overloads that also take ItineraryOptions for
 * the map's itinerary renderer. The first overload builds a request from origin to destination;
 * origin may be null, and timeout defaults to 30 and is passed on unchanged. The other two start
 * from an Itinerary or a Navigation the caller already has. Every overload returns a Single, so
 * results and failures reach the caller only through it.
 */
interface IMapNavigationManager : INavigationManager {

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
    fun startNavigation(
        origin: Coordinate? = null,
        destination: Coordinate,
        travelMode: TravelMode = TravelMode.Walk(),
        options: NavigationOptions = NavigationOptions(),
        searchOptions: ItinerarySearchOptions = ItinerarySearchOptions(),
        itineraryOptions: ItineraryOptions = ItineraryOptions(),
        timeout: Long = 30
    ): Single<Navigation>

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
    fun startNavigation(
        itinerary: Itinerary,
        options: NavigationOptions = NavigationOptions(),
        searchOptions: ItinerarySearchOptions = ItinerarySearchOptions(),
        itineraryOptions: ItineraryOptions = ItineraryOptions()
    ): Single<Navigation>

    /**
     * Start navigation builder.
     *
     * Start navigation using a map renderer with the following parameters used to build a navigation instance
     *
     * @param navigation target navigation
     * @param itineraryOptions options for the itinerary renderer
     * @return a [Single] emitting the started navigation
     */
    fun startNavigation(
        navigation: Navigation,
        itineraryOptions: ItineraryOptions = ItineraryOptions()
    ): Single<Navigation>
}

/**
 * The app's form of startNavigation: to the destination, with the search options as
 * itineraryOptions and the line styles as lineOptions.
 */
fun IMapNavigationManager.startNavigation(
    to: Coordinate,
    travelMode: TravelMode = TravelMode.Walk(),
    navigationOptions: NavigationOptions = NavigationOptions(),
    itineraryOptions: ItinerarySearchOptions = ItinerarySearchOptions(),
    lineOptions: ItineraryOptions = ItineraryOptions()
): Single<Navigation> = startNavigation(
    destination = to, travelMode = travelMode, options = navigationOptions,
    searchOptions = itineraryOptions, itineraryOptions = lineOptions
)
