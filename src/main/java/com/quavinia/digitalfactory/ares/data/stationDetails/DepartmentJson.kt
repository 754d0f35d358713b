/*
 * Gson binding of a department: Id and Nom map to nullable strings, and JourFerie maps to an
 * optional holiday list.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

data class DepartmentJson(
    @SerializedName("Id")
    val id: String?,

    @SerializedName("Nom")
    val nom: String?,

    @SerializedName("JourFerie")
    val holidays: List<BankHolidaysJson>? = null
)
