/*
 * Describes one point of interest as read by Gson, with most properties bound to capitalised JSON
 * keys through SerializedName.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must supply id, nom, departement and enseigne because only those lack defaults,
 * though the last two accept null.
 */
data class PointInteretJson(
    @SerializedName("Id") val id: String,
    @SerializedName("LocalisationPrincipale") val localisationPrincipal: String? = null,
    @SerializedName("Nom") val nom: String,
    @SerializedName("Telephone") val telephone: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Prestataire") val prestataire: String? = null,
    @SerializedName("Latitude") val latitude: Double? = null,
    @SerializedName("Longitude") val longitude: Double? = null,
    @SerializedName("CategoryId") val categoryId: String? = null,
    @SerializedName("CategoryParentId") val categoryParentId: String? = null,
    @SerializedName("Images") val images: List<ImagesPoiJson>? = null,
    @SerializedName("PlageHeureOuverture") val openingTimesPoi: List<OpeningTimePoiJson>? = null,
    @SerializedName("PlageOuverture") val openingTime: List<OpeningTimesJson>? = null,
    @SerializedName("Accessibilite") val poiAccessibility: List<PoiAccessibilityJson>? = null,
    @SerializedName("CategoryGroupName") val groupName:String?=null,
    val isGoogleIndoor:Boolean=false,
    @SerializedName("Categorie") val category:CategoryJson?=null,
    @SerializedName("Uic") val uic:String?=null,
    @SerializedName("Departement") val departement:DepartmentJson?,
    @SerializedName("Enseigne") val enseigne:EnseigneJson?
)
