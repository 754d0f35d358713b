/*
 * Gson model for a day's opening range given as one text value, with day number and holiday flag.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class OpeningTimesJson(
    @SerializedName("PlageHoraire")
    val openingTimes: String? = null,
    @SerializedName("NumeroJourSemaine")
    val nbDayWeek: Int? = null,
    @SerializedName("EstJourFerie")
    val isHoliday: Boolean = false
)
