/*
 * Mirrors the serialized map record field for field; MapDataSerializer converts it to and from
 * MapData and stores half-spans in the delta fields.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class MapDataSurrogate(
    val id: Int,
    val name: String,
    val snippet: Snippet,
    val latitude: Double,
    val longitude: Double,
    val latitude_delta: Double,
    val longitude_delta: Double,
    val external_id: String?,
)
