/*
 * Holds one point of interest as read from the JSON response, with each property bound to its JSON
 * key through @SerializedName for Gson. Nested model types carry the category, images, two kinds
 * of opening hours, accessibility, links, transit lines, the sign with its logos, and available
 * services.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

/**
 * Only images, openingTime and openingTimesPoi have no default, so building this in code needs
 * them passed. Every other property falls back to null or an empty list.
 */
data class PointInteretJson(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Nom")
    val nom: String? = null,
    @SerializedName("CategoryGroupName")
    val categoryGroupName: String? = null,
    @SerializedName("SubCategoryGroupName")
    val subCategoryGroupName: String? = null,
    @SerializedName("CategoryParentId")
    val categoryParentId: String? = null,
    @SerializedName("SubCategoryId")
    val subCategoryId: String? = null,
    @SerializedName("Categorie")
    val categorie: CategorieJson? = null,
    @SerializedName("Telephone")
    val telephone: String? = null,
    @SerializedName("LocalisationPrincipale")
    val localisationPrincipale: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Images")
    val images: List<ImagesJson>?,
    @SerializedName("PlageOuverture")
    val openingTime: List<OpeningTimesJson>?,
    @SerializedName("PlageHeureOuverture")
    val openingTimesPoi: List<OpeningTimePoiJson>?,
    @SerializedName("Accessibilite")
    val poiAccessibility: List<PoiAccessibilityJson> = emptyList(),
    @SerializedName("Lien")
    val liens: List<LiensJson>? = emptyList(),
    @SerializedName("LigneTransportEnCommun")
    val commonTransportLines: List<CommonTransportLineJson>? = emptyList(),
    @SerializedName("Enseigne")
    val poiSign: PoiSignJson? = null,
    @SerializedName("ServicesDisponible")
    val poiServicesAvailable: List<ServiceAvailableJson> = emptyList()
)
