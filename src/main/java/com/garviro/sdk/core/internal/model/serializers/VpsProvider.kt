/*
 * Serializable pair of nullable settings, each left null when omitted from input.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class VpsProvider(
    val endpoint: String? = null,
    val useInclination: Boolean? = null
)
