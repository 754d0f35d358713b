/*
 * Lists the inputs shared by itinerary requests: start point, travel mode, search options and an
 * optional map id.
 */
package com.garviro.sdk.core.model.services.parameters

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.TravelMode

interface IItineraryParametersBase {
    val origin: Coordinate
    val travelMode: TravelMode
    val searchOptions: ItinerarySearchOptions
    val mapId: Int?
}
