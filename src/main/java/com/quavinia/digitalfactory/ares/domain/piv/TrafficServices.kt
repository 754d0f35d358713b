/*
 * Immutable value holding an origin and destination, their old pair, and event status and level.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class TrafficServices (
    val origin: String,
    val destination: String,
    val oldOrigin: String,
    val oldDestination: String,
    val eventStatus: String,
    val eventLevel: String
)
