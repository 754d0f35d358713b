/*
 * Serializable bounding box whose northeast and southwest corners both go through
 * CoordinateSerializer; both are required.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.Serializable

@Serializable
internal data class MaxBounds(
    @Serializable(with = CoordinateSerializer::class) val _northEast: Coordinate,
    @Serializable(with = CoordinateSerializer::class) val _southWest: Coordinate
)
