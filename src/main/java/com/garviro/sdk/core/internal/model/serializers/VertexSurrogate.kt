/*
 * Serializable record with an integer id, coordinates encoded through
 * CompressedCoordinateSerializer, and optional Vertex.Properties that default to null when missing
 * from input.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.internal.model.entities.graph.Vertex
import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.Serializable

@Serializable
internal data class VertexSurrogate(
    val id: Int,
    @Serializable(with = CompressedCoordinateSerializer::class)
    val coords: Coordinate,
    val properties: Vertex.Properties? = null
)
