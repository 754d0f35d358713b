package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.internal.model.entities.graph.Edge
import kotlinx.serialization.Serializable

/**
 * Surrogate class for serialization
 */
@Serializable
internal data class EdgeSurrogate(
    val id: Int,
    val vertex1Idx: Int,
    val vertex2Idx: Int,
    val properties: Edge.Properties? = null
)
