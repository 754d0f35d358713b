/*
 * Serializable holder of optional experimental flags; each stays null when absent from input.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class Experimentals(
    val useConveyorPositionsExtrapolation: Boolean? = null,
)
