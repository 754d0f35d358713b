/*
 * Serializable holder for an alternative means' train type, mode and number, each nullable.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class AlternativeMeansServices(
    val trainType: String?,
    val trainMode: String?,
    val trainNumber: Int?
)
