/*
 * Holds one point of interest as an immutable value with no behaviour. Most fields default to null
 * or empty lists, but category group, parent id, sub-category id, opening times and available
 * services must always be given.
 */
package com.quavinia.digitalfactory.domain.stationdetails

/**
 * As a data class, its equals, hashCode and copy() cover all seventeen properties.
 */
data class PointInterest(
    val id: String? = null,
    val nom: String? = null,
    val categoryGroupName: String,
    val categoryParentId: String,
    val subCategoryGroupName: String? = null,
    val category: Categorie? = null,
    val telephone: String? = null,
    val localisationPrincipal: String? = null,
    val description: String? = null,
    val images: List<Images> = emptyList(),
    val openingTimes: List<OpeningTime>,
    val poiAccessibility: List<PoiAccessibility> = emptyList(),
    val liens: List<Liens> = emptyList(),
    val commonTransportLine: List<CommonTransportLine> = emptyList(),
    val poiSign: PoiSign? = null,
    val poiServicesAvailable: List<ServiceAvailable>,
    val subCategoryId: String
)
