/*
 * Gson model of one transport line at a station, with its route ends, direction, display colors,
 * logo and departure time.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class CommonTransportLineJson(
    @SerializedName("Designation")
    val designation: String? = null,

    @SerializedName("Origine")
    val origin: String? = null,

    @SerializedName("Destination")
    val destination: String? = null,

    @SerializedName("Direction")
    val direction: String? = null,

    @SerializedName("TextColor")
    val textColor: String? = null,

    @SerializedName("Color")
    val color: String? = null,

    @SerializedName("LogoUrl")
    val logoUrl: String? = null,

    @SerializedName("DepartureTime")
    val departureTime: String? = null
)
