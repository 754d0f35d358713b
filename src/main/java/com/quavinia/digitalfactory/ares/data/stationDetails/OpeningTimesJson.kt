package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * {
"PlageHoraire": "05:00-22:00",
"NumeroJourSemaine": 0,
"EstJourFerie": false
}
 */
data class OpeningTimesJson(
    @SerializedName("PlageHoraire")
    val openingTimes: String? = null,
    @SerializedName("NumeroJourSemaine")
    val nbDayWeek: Int? = null,
    @SerializedName("EstJourFerie")
    val isHoliday: Boolean = false
)
