package com.garviro.sdk.core.model.providers

import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.model.services.responses.ItineraryInfo
import io.reactivex.rxjava3.core.Single

/**
 * Results arrive as a Single, which emits one value or an error. mapId in itineraries has no
 * default but follows defaulted parameters. To skip travelMode and searchOptions, callers must
 * pass mapId by name. The same argument is spelled mapID in itinerariesInfoToMultipleDestinations,
 * so a named call must match each method's spelling.
 */
interface IItineraryProvider {
    /**
     * Get the graph used to display itineraries
     *
     * @param id graph ID
     * @return Returns the graph to display itineraries
     */
    fun graph(id: String): Single<Graph>

    /**
     * Get itineraries between two coordinates using chosen travel mode
     *
     * @param origin        origin coordinate
     * @param destination   destination coordinate
     * @param travelMode    travel mode
     * @return Returns a list of itineraries
     */
    fun itineraries(origin: Coordinate,
                    destination: Coordinate,
                    travelMode: TravelMode = TravelMode.Walk(),
                    searchOptions: ItinerarySearchOptions = ItinerarySearchOptions(),
                    mapId: Int): Single<List<Itinerary>>

    /**
     * Get a collection of POI and itinerary info pairs
     *
     * @param origin        origin coordinate
     * @return Returns a collection of POI and itinerary info pairs
     */
    fun itinerariesInfoToMultipleDestinations(
            origin: Coordinate,
            pois: List<PointOfInterest>,
            mapID: Int
    ): Single<Collection<Pair<PointOfInterest, ItineraryInfo?>>>
}
