/*
 * Serializable holder of three optional sections, each defaulting to null when absent from the
 * input.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class ArNavigationData(
    val providers: Providers? = null,
    val indoor: Indoor? = null,
    val experimentals: Experimentals? = null,
)
