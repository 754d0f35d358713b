/*
 * Immutable value for one departure whose fields, colors and departure time included, are all
 * plain strings.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class Transport(
    val type: String,
    val destination: String,
    val logoUrl: String,
    val designation: String,
    val origin: String,
    val direction: String,
    val textColor: String,
    val color: String,
    val departureTime: String
)
