package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.internal.model.serializers.AnyAsStringSerializer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Step
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A vertex of the graph.
 */
internal data class Vertex(
    val coordinate: Coordinate,
    /**
     * The index of the vertex inside the graph.
     */
    internal val index: Int,
    internal val properties: Properties = Properties(),
): GraphElement {

    /**
     * The bearing between this vertex and another one
     * (i.e. the angle from North that must be followed in order to get from this vertex to [other]).
     */
    fun bearingTo(other: Vertex): Float = coordinate.bearingTo(other.coordinate)

    /**
     * Contains some additional metadata about the vertex.
     */
    @Serializable
    data class Properties(
        val name: String? = null,
        val isGate: Boolean = false,
        val isSubwayEntrance: Boolean = false,
        @SerialName("subwayEntranceRef")
        val subwayEntranceName: String? = null,
        @Serializable(with = AnyAsStringSerializer::class)
        val externalId: String? = null,
    ) {
        // Fields are copied one-to-one, so a property added to Properties reaches a Step only if
        // it is also passed here. Null name, subwayEntranceName and externalId stay null, and the
        // flags keep their false defaults when absent from the source data.
        fun toStepExtras(): Step.Extras = Step.Extras(
            name = name,
            isGate = isGate,
            isSubwayEntrance = isSubwayEntrance,
            subwayEntranceName = subwayEntranceName,
            externalId = externalId,
        )
    }

}
