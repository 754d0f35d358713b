package com.garviro.sdk.core.model.services.parameters

import com.garviro.sdk.core.internal.model.serializers.ItineraryParametersSerializer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.TravelMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Encoded by ItineraryParametersSerializer. By default the request uses walking, the default
 * search options and no map id.
 */
@Serializable(with = ItineraryParametersSerializer::class)
data class ItineraryParameters(
    override val origin: Coordinate,
    val destination: Coordinate,
    override val travelMode: TravelMode = TravelMode.Walk(),
    override val searchOptions: ItinerarySearchOptions = ItinerarySearchOptions(),
    override val mapId: Int? = null
) : IItineraryParametersBase {
    companion object {
        /**
         * Returns the same serializer object named in the annotation.
         */
        fun serializer(): KSerializer<ItineraryParameters> {
            return ItineraryParametersSerializer
        }
    }
}
