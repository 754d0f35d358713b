/*
 * Answers walking itinerary requests offline by loading a route graph from a JSON file under the
 * bundle directory and running shortest-path searches on it. Each public call first checks the
 * travel mode, then reads and parses the whole file through the inherited loader, whose
 * subscribeOn keeps the read on an I/O thread. Routing then moves to a computation thread. An
 * unsupported mode becomes a Single error before any file is read, while routing failures come
 * back as failed responses inside a successful Single.
 */
package com.garviro.sdk.core.internal.model.services

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.internal.model.entities.graph.GraphRouter
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.IItineraryService
import com.garviro.sdk.core.model.services.ItineraryServiceError
import com.garviro.sdk.core.model.services.parameters.IItineraryParametersBase
import com.garviro.sdk.core.model.services.parameters.ItinerariesParametersMultiDestinations
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.model.services.responses.ItinerariesInfoResponse
import com.garviro.sdk.core.model.services.responses.ItinerariesResponse
import com.garviro.sdk.core.model.services.responses.ItineraryInfo
import com.garviro.sdk.core.model.services.responses.ItineraryInfoResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

/**
 * Concrete implementation of IItineraryService interface that provides itinerary calculation services
 * from local data sources, computing paths on a graph loaded from a local JSON file.
 *
 * @param bundleFile Base directory where mapping data files are stored
 * @param jsonFilePath Relative path to the JSON file containing the serialized map graph
 */
internal class ItineraryServiceLocal(bundleFile: File, jsonFilePath: String) :
    LocalServiceBase(bundleFile, jsonFilePath), IItineraryService {

    /**
     * Produces at most one itinerary, the shortest path from origin to destination, wrapped in a
     * single-element list.
     */
    override fun itineraries(
        parameters: ItineraryParameters
    ): Single<ItinerariesResponse> {
        // onFailure is inline, so this return exits itineraries itself, and a non-walking mode
        // yields Single.error without opening the graph file.
        validateParameters(parameters).onFailure { return Single.error(it) }

        // graph ignores its id argument, so the same file is parsed again on every call; observeOn
        // moves the routing off the I/O thread that read it.
        return graph("").observeOn(Schedulers.computation()).flatMap { graph ->
            val graphRouter = GraphRouter(graph)
            val options = parameters.searchOptions.toGraphRouteOptions()
            val resultPaths = graphRouter.computeShortestPath(parameters.origin, parameters.destination, options)
                .getRoute(parameters.destination)
                .toItinerary()
            // A missing or unconvertible route is logged and mapped to
            // ItinerariesResponse.failed(), so subscribers get onSuccess rather than onError.
            resultPaths.fold(
                onSuccess = {
                    Single.just(ItinerariesResponse.success(listOf(it)))
                },
                onFailure = {
                    Logger.e("Failed to get itinerary with error - $it")
                    Single.just(ItinerariesResponse.failed())
                }
            )
        }.subscribeOn(Schedulers.computation())
    }

    override fun itinerariesInfoToMultipleDestinations(parameters: ItinerariesParametersMultiDestinations): Single<ItinerariesInfoResponse> {
        validateParameters(parameters).onFailure { return Single.error(it) }

        // map rather than flatMap is enough here because computeItinerariesInfo returns the
        // response directly instead of a Single.
        return graph("").observeOn(Schedulers.computation()).map { graph ->
            computeItinerariesInfo(graph, parameters)
        }.subscribeOn(Schedulers.computation())
    }

    override fun graph(id: String): Single<Graph> =
        File(bundleFile, jsonFilePath).loadFromFile<Graph>()

    /**
     * Runs a single multi-destination search from the origin, then builds one entry per
     * destination in input order, tagged with its list index. For example, with three destinations
     * where only the second has no route, the list is success(0), failed(1), success(2), and the
     * overall response is still a success.
     */
    private fun computeItinerariesInfo(graph: Graph, parameters: ItinerariesParametersMultiDestinations): ItinerariesInfoResponse {
        val graphRouter = GraphRouter(graph)
        val destinations = parameters.destinations.map { it.coordinate }
        val options = parameters.searchOptions.toGraphRouteOptions()
        val resultPaths = graphRouter.computeShortestPathsToMultipleDestinations(parameters.origin, destinations, options)

        val itineraryInfos = destinations.mapIndexed { index, destination ->
            val resultPath = resultPaths.getRoute(destination).toItinerary()
            resultPath.fold(
                onSuccess = {
                    ItineraryInfoResponse.success(
                        index,
                        ItineraryInfo(it.distance, it.duration)
                    )
                },
                onFailure = {
                    Logger.e("Failed to get itinerary info with error - $it")
                    ItineraryInfoResponse.failed(index)
                }
            )
        }
        return ItinerariesInfoResponse.success(itineraryInfos)
    }

    /**
     * Only TravelMode.Walk passes. Every other mode fails with notSupportedTravelMode.
     */
    private fun validateParameters(parameters: IItineraryParametersBase): Result<Unit> {
        if (parameters.travelMode !is TravelMode.Walk) {
            return Result.failure(ItineraryServiceError.notSupportedTravelMode)
        }


        return Result.success(Unit)
    }
}
