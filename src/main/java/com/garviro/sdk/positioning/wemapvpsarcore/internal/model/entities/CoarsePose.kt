/*
 * A serializable pose that pairs an optional position, encoded through CoordinateSerializer, with
 * an optional attitude; both are null when not supplied.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.core.internal.model.serializers.CoordinateSerializer
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.Serializable

@Serializable
internal data class CoarsePose (
    @Serializable(with = CoordinateSerializer::class)
    val position: Coordinate? = null,
    val attitude: Attitude? = null,
)
