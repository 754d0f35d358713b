/*
 * Holds a target coordinate, written under the key "coords" in a compressed form, with an optional
 * display name.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.model.serializers.CompressedCoordinateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Destination(
    @Serializable(with = CompressedCoordinateSerializer::class)
    @SerialName("coords")
    val coordinate: Coordinate,
    val name: String? = null
)
