package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

/**
 * Serializable representation of a point as a latitude/longitude pair.
 */
@Serializable
internal data class PointSurrogate(val latitude: Double, val longitude: Double)
