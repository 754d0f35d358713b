/*
 * Implements the itinerary provider by building request parameters, calling the itinerary service
 * and reshaping its Single results. Route searches return only the itinerary list, and
 * multi-destination lookups pair each POI with its info. The graph is cached in the shared
 * DataStore: the first call fetches it and stores it on success, and later calls are answered from
 * the store.
 */
package com.garviro.sdk.core.internal.model

import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.model.services.IItineraryService
import com.garviro.sdk.core.model.services.parameters.ItinerariesParametersMultiDestinations
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.model.services.responses.ItineraryInfo
import com.garviro.sdk.core.model.services.responses.ItineraryInfoResponse
import com.garviro.sdk.core.model.services.responses.StatusCode

import io.reactivex.rxjava3.core.Single

internal class ItineraryProvider(private val service: IItineraryService) : IItineraryProvider {
  /**
   * Holding this reference keeps the weakly held shared store alive for as long as the provider
   * exists.
   */
  private val dataStore: DataStore = DataStore.shared

  override fun itineraries(
    origin: Coordinate,
    destination: Coordinate,
    travelMode: TravelMode,
    searchOptions: ItinerarySearchOptions,
    mapId: Int
  ): Single<List<Itinerary>> {
    val query =
      ItineraryParameters(
        origin = origin,
        destination = destination,
        travelMode = travelMode,
        searchOptions = searchOptions,
        mapId = mapId
      )
    val observable = service.itineraries(query)
    return observable.map { it.itineraries }
  }

  override fun itinerariesInfoToMultipleDestinations(
    origin: Coordinate,
    pois: List<PointOfInterest>,
    mapId: Int
  ): Single<Collection<Pair<PointOfInterest, ItineraryInfo?>>> {
    val parameters =
      ItinerariesParametersMultiDestinations.fromPOIs(origin = origin, destinations = pois, mapID = mapId)
    val observable = service.itinerariesInfoToMultipleDestinations(parameters)
    return observable.map {
      // destinationIndex points back into pois, so results follow the service's order; for
      // example, index 2 pairs with the third POI. An index past the end of the list throws inside
      // map and the Single fails.
      it.itineraries.map { response -> convertResponseToPOIWithInfo(response, pois[response.destinationIndex]) }
    }
  }

  override fun graph(id: String): Single<Graph> {
    // A stored graph is returned at once without a service call, whatever id is passed.
    return dataStore.graph?.let {
      Single.just(it)
    } ?: run {
      service.graph(id).doOnSuccess {
        dataStore.graph = it
      }
    }
  }

  private fun convertResponseToPOIWithInfo(
    response: ItineraryInfoResponse,
    poi: PointOfInterest
  ): Pair<PointOfInterest, ItineraryInfo?> = when (response.status.code) {
    // A destination with no route keeps its POI with null info instead of being dropped; any other
    // status passes the response's itinerary through.
    StatusCode.NO_ITINERARY_FOUND.code -> Pair(poi, null)
    else -> Pair(poi, response.itinerary)
  }
}
