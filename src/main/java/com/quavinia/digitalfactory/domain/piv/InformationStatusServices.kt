/*
 * Serializable train status record whose defaults (UNKNOWN statuses, empty eventLevel, zero delay)
 * let kotlinx decoding succeed when those fields are absent from the input.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class InformationStatusServices(
    val trainStatus: TrainStatus = TrainStatus.UNKNOWN,
    val trainSubStatus: TrainSubStatus = TrainSubStatus.UNKNOWN,
    val eventLevel: String = "",
    val delay: Int = 0
)
