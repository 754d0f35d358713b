/*
 * Manages the itineraries of one map, keeping the set in DataStore.shared in step with what the
 * ItineraryRenderer draws, and also acts as the navigation renderer. Adding records the itinerary
 * in the store first and undoes that if drawing fails, while removing deletes it from the store
 * before erasing the drawing. A navigation takes over an itinerary already in the store instead of
 * drawing it again; otherwise the itinerary is drawn with the renderer's navigation options. Route
 * search is passed to the provider with this map's id, and results are observed on the Android
 * main thread.
 */
package com.garviro.sdk.map.itineraries

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.internal.navigation.INavigationRenderer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.map.internal.renderers.ItineraryRenderer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class ItineraryManager(private val mapId: Int, internal val renderer: ItineraryRenderer, private val provider: IItineraryProvider): INavigationRenderer {

    private val dataStore = DataStore.shared

    /**
     * Read from DataStore.shared on every access.
     */
    val itineraries: Set<Itinerary>
        get() {
            Logger.logFun("getItineraries")

            return dataStore.itineraries
        }

    fun addItinerary(itinerary: Itinerary, options: ItineraryOptions = ItineraryOptions()): Itinerary? {
        Logger.logFun("addItinerary",  "itinerary" to itinerary, "options" to options)

        // An itinerary that the current navigation already uses is refused, so it is not tracked
        // in both places.
        if (dataStore.navigation?.itinerary == itinerary) {
            Logger.e("Failed to add Itinerary to data store. Itinerary you're trying to add is already set as navigation itinerary")
            return null
        }

        // add returns false when the itinerary is already in the set, and that case returns null.
        if (!dataStore.itineraries.add(itinerary)) {
            Logger.e("Failed to add Itinerary to data store. Failed to add itinerary to data store. Probably it is already added")
            return null
        }

        // When drawing fails, the store entry is removed again so that the store holds only drawn
        // itineraries.
        if (!renderer.addItinerary(itinerary, options)) {
            if (!removeItineraryFromDataStore(itinerary)) {
                Logger.f("Failed to remove Itinerary from data store after unsuccessful attempt to draw it.")
            }

            return null
        }

        return itinerary
    }

    fun removeItinerary(itinerary: Itinerary): Itinerary? {
        Logger.logFun("removeItinerary", "itinerary" to itinerary)

        // The store entry goes first, so if the renderer then fails, null is returned even though
        // the itinerary is already out of the store.
        if (!removeItineraryFromDataStore(itinerary)) {
            Logger.e("Failed to remove itinerary from data store. Probably it is already removed")
            return null
        }

        if (!renderer.removeItinerary(itinerary)) {
            return null
        }

        return itinerary
    }

    fun getItineraries(origin: Coordinate, destination: Coordinate, travelMode: TravelMode = TravelMode.Walk(), searchOptions: ItinerarySearchOptions = ItinerarySearchOptions()): Single<List<Itinerary>> {
        Logger.logFun("getItineraries", "origin" to origin, "destination" to destination, "travelMode" to travelMode, "searchOptions" to searchOptions)

        // observeOn only moves delivery of results to the main thread; the thread the provider
        // works on is left to the provider.
        return provider.itineraries(origin, destination, travelMode, searchOptions, mapId).observeOn(AndroidSchedulers.mainThread())
    }

    override fun addNavigation(navigation: Navigation): Boolean {
        // The itinerary is already drawn, so it is handed over to the navigation instead of being drawn again
        if (removeItineraryFromDataStore(navigation.itinerary)) {
            Logger.d("Itinerary of this navigation is already drawn, reusing it.")
            return true
        }

        // Default options are used when no navigation options were set on the renderer.
        val itineraryOptions = renderer.itineraryOptionsForNavigation ?: ItineraryOptions()
        return renderer.addItinerary(itinerary = navigation.itinerary, options = itineraryOptions)
    }

    override fun removeNavigation(navigation: Navigation, clearOptions: Boolean): Boolean {
        if (!renderer.removeItinerary(itinerary = navigation.itinerary)) {
            return false
        }

        // Without clearOptions, the navigation line options stay on the renderer for the next
        // addNavigation.
        if (clearOptions) {
            renderer.itineraryOptionsForNavigation = null
        }
        return true
    }

    private fun removeItineraryFromDataStore(itinerary: Itinerary): Boolean {
        return dataStore.itineraries.remove(itinerary)
    }
}
