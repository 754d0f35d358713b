/*
 * Gson parsing target for a station-details payload. Each @SerializedName fixes the exact,
 * case-sensitive JSON key, so renaming a property leaves parsing unchanged. Fields mostly match
 * StationDetailsEntity, but isGP is nullable here and the Actualite list has no entity field.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Because infoStation has no default, no no-argument constructor exists, so Gson allocates
 * instances without running the constructor and the listed defaults are not applied for absent
 * keys.
 */
data class StationDetailsJson(
        @SerializedName("UIC")
        val uic: String? = null,
        @SerializedName("Nom")
        val nom: String? = null,
        @SerializedName("Adresse")
        val adresse: String? = null,
        @SerializedName("CodePostal")
        val codePostal: String? = null,
        @SerializedName("ville")
        val ville: String? = null,
        @SerializedName("Telephone")
        val telephone: String? = null,
        @SerializedName("Latitude")
        val latitude: String? = null,
        @SerializedName("Longitude")
        val longitude: String? = null,
        @SerializedName("EstGoogleIndoor")
        val isGoogleIndoor: Boolean = false,
        @SerializedName("IsGP")
        val isGP: Boolean? = false,
        @SerializedName("NumeroDepartement")
        val numeroDepartement: String? = null,
        @SerializedName("PointInteret")
        val pointInteret: List<PointInteretJson> = ArrayList(),
        @SerializedName("Departement")
        val departement: DepartmentJson? = null,
        @SerializedName("Moments")
        val moments: List<MomentJson>? = null,
        @SerializedName("Actualite")
        val infoStation: List<InfoStationJson>?
)
