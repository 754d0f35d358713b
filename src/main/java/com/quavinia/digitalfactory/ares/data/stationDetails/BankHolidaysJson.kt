/*
 * Holiday record read by Gson, each field bound to the JSON key in its @SerializedName; only nom
 * lacks a default value.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BankHolidaysJson(

    @SerializedName("NumeroMois")
    val numeroMois: Int? = null,

    @SerializedName("NumeroJour")
    val numeroJour: Int? = null,

    @SerializedName("Nom")
    val nom: String,

    @SerializedName("DateDuJourFerie")
    val dateJourFerieExceptionnel: Date? = null,

    @SerializedName("NombreDeJourDepuisPaques")
    val nbJourPaques: Int = 0
)
