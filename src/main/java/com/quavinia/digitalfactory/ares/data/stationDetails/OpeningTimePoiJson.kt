package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
{
"HeureDebut": "05:00",
"HeureFin": "22:00",
"NumeroJourSemaine": 0,
"EstJourFerie": false
}
 */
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
