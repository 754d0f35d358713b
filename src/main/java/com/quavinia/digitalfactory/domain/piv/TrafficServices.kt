/*
 * Serializable record holding current and previous origin and destination strings alongside an
 * event's status and level.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class TrafficServices(
    val origin: String,
    val destination: String,
    val oldOrigin: String,
    val oldDestination: String,
    val eventStatus: String,
    val eventLevel: String
)
