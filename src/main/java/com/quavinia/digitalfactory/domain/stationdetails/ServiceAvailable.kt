package com.quavinia.digitalfactory.domain.stationdetails

/**
 * A service offered at a point of interest, by its name.
 */
data class ServiceAvailable(
    val name: String,
)
