/*
 * Holds a serializable map configuration: only tilesstyle is required, and every other setting is
 * nullable and defaults to null when absent.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.UseTags
import kotlinx.serialization.Serializable

@Serializable
internal data class Snippet(
    val tilesstyle: String,
    val minzoom: Int? = null,
    val maxzoom: Int? = null,
    val maxbounds: MaxBounds? = null,
    val usetags: UseTags? = null,
    val arnavigationdata: ArNavigationData? = null,
    val tagsoverlap: Boolean? = null,
    val pitchstart: Double? = null,
    val initialbearing: Double? = null
)
