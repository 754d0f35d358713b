/*
 * Holds one building's id, name, bounds and levels, and names its default level by id;
 * BuildingDataSerializer decodes it through a surrogate.
 */
package com.garviro.sdk.map.internal.model.entities

import com.garviro.sdk.core.model.entities.Level
import com.garviro.sdk.map.internal.model.serializers.BuildingDataSerializer
import kotlinx.serialization.Serializable
import org.maplibre.android.geometry.LatLngBounds

/**
 * Decoding fails unless defaultLevelId matches a level's id.
 */
@Serializable(with = BuildingDataSerializer::class)
data class BuildingData(
    val id: Int,
    val name: String,
    val boundingBox: LatLngBounds,
    val defaultLevelId: Float,
    val levels: List<Level>
)
