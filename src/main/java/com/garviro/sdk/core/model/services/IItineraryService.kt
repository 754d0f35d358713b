/*
 * Declares the Retrofit endpoints for itinerary work: fetching a graph and computing itineraries
 * to one or several destinations. Each call returns a Single that emits one parsed response or an
 * error.
 */
package com.garviro.sdk.core.model.services

import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.services.parameters.ItinerariesParametersMultiDestinations
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.model.services.responses.ItinerariesInfoResponse
import com.garviro.sdk.core.model.services.responses.ItinerariesResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface IItineraryService {
    /**
     * The id is placed into the relative path and resolved against the Retrofit base URL, so it
     * should not contain its own path segments.
     */
    @GET("graph/{id}")
    fun graph(@Path("id") id: String): Single<Graph>
    @POST("compute-itineraries")
    fun itineraries(@Body parameters: ItineraryParameters): Single<ItinerariesResponse>
    @POST("compute-itineraries-multiple-destinations")
    fun itinerariesInfoToMultipleDestinations(@Body parameters: ItinerariesParametersMultiDestinations): Single<ItinerariesInfoResponse>
}
