/*
 * Output block of itinerary requests whose distanceAndDurationOnly flag, true by default, is
 * written even when unchanged.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal data class ItineraryOutputParameters(@EncodeDefault private val distanceAndDurationOnly: Boolean = true)
