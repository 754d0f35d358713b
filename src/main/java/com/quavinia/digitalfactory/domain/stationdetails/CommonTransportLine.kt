/*
 * Holds display data for one transport line and its departure, with colors and time stored as
 * plain strings.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class CommonTransportLine(
    val designation: String,
    val origin: String,
    val destination: String,
    val direction: String,
    val textColor: String,
    val color: String,
    val logoUrl: String,
    val departureTime: String
)
