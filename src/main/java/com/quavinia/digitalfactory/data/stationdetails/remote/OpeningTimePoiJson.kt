/*
 * Gson model for one opening slot with start and end hours; a missing holiday flag defaults to
 * false.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class OpeningTimePoiJson(
    @SerializedName("HeureDebut")
    val startHour: String? = null,
    @SerializedName("HeureFin")
    val endHour: String? = null,
    @SerializedName("NumeroJourSemaine")
    val nbDayWeek: Int? = null,
    @SerializedName("EstJourFerie")
    val isHoliday: Boolean = false
)
