/*
 * Serializable holder whose snake_case properties mirror a point-of-interest record, so the
 * generated serializer reads and writes it field for field.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

/**
 * Only external_data has a default, null, so decoding can fill it in when that key is absent.
 */
@Serializable
internal data class PointOfInterestSurrogate(
    val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val image_url: String,
    val latitude: Double,
    val longitude: Double,
    val level: Float?,
    val external_data: ExternalData? = null,
    val tags: List<String>,
    val media_thumbnail_url: String?,
    val media_type: String?,
    val media_url: String?,
    val type: Int,
)
