/*
 * Gson model of a station's information response, mapping the service's JSON keys onto Kotlin
 * properties, with opening ranges and department reusing the station-details JSON types.
 */
package com.quavinia.digitalfactory.ares.data.essentials.stationInformation

import com.google.gson.annotations.SerializedName
import com.quavinia.digitalfactory.ares.data.stationDetails.DepartmentJson
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimePoiJson
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimesJson

/**
 * Every property is nullable, so an absent key leaves its field null; the last three have no
 * default and must be passed when built in Kotlin.
 */
data class StationInformationJson(
    @SerializedName("UIC") val uic: String? = null,
    @SerializedName("StationName") val name: String? = null,
    @SerializedName("Adresse") val address: String? = null,
    @SerializedName("CodePostal") val codePostal: String? = null,
    @SerializedName("Ville") val ville: String? = null,
    @SerializedName("PlageOuverture") val openingTime: List<OpeningTimesJson>?,
    @SerializedName("Departement") val departement: DepartmentJson?,
    @SerializedName("PlageHeureOuverture") val openingTimesPoi: List<OpeningTimePoiJson>?
)
