/*
 * Serializable flat shape for a geographic pose: a position encoded through CoordinateSerializer,
 * an attitude, and an integer version, all required when decoding.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.core.internal.model.serializers.CoordinateSerializer
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.Serializable

@Serializable
internal data class GeoPoseSurrogate(
    @Serializable(with = CoordinateSerializer::class)
    val position: Coordinate,
    val attitude: Attitude,
    val version: Int,
)
