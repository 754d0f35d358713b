package com.garviro.sdk.map.internal.model.serializers

import com.garviro.sdk.core.model.entities.Level
import kotlinx.serialization.Serializable
import org.maplibre.android.geometry.LatLngBounds

/**
 * Field names follow the wire format; bbox uses BoundingBoxSerializer, so it is read and written
 * as a four-number array.
 */
@Serializable
internal data class BuildingDataSurrogate(
    val id: Int,
    val name: String,
    @Serializable(with = BoundingBoxSerializer::class)
    val bbox: LatLngBounds,
    val default_level: Float,
    val levels: List<Level>
)
