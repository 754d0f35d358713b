/*
 * Data for one point of interest at a station, holding location, coordinates, opening times,
 * accessibility, contact and images, plus optional department and brand links.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

/**
 * isGoogleIndoor is the only var, so it can change after construction; categoryParentId is the
 * only field with a default.
 */
data class PointInteretService(

    val id: String,
    val localisationPrincipal: String,
    val nom: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val openingTimesPoi: List<OpeningTimePoiService>,
    val openingTime: List<OpeningTimesService>,
    val poiAccessibility: List<PoiAccessibilityService>,
    val groupName: String,
    val categoryName: String,
    var isGoogleIndoor:Boolean,
    val phoneNumber: String,
    val imagesPoi: List<ImagesPoi>,
    val uic: String,
    val departement: DepartementService?,
    val enseigne: EnseigneService?,
    val categoryParentId: String = ""
)
