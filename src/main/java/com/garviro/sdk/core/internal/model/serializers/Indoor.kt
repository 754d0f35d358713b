package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

/**
 * Indoor field object containing map matching data
 */
@Serializable
internal data class Indoor(
    /**
     * Map matching data, null if absent
     */
    val mapmatching: MapMatching? = null,
)
