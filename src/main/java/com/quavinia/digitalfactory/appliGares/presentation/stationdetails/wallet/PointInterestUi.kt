/*
 * Gathers what is shown for one point of interest: identity, category and sub-category, phone,
 * location, description, images, opening status and times, accessibility, links, transport lines,
 * sign and services.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PointInterestUi(
    val id: String,
    val nom: String,
    val categoryGroupName: String,
    val categoryParentId: String,
    val subCategoryId: String,
    val subCategoryGroupName: String,
    val telephone: String,
    val localisationPrincipal: String,
    val description: String,
    val images: List<ImagesUi> = emptyList(),
    val poiInfoStatusOpening: InfoStatusOpeningUi,
    val openingTimesPoi: List<OpeningTimeUi>,
    val poiAccessibilityUi: List<PoiAccessibilityUi> = emptyList(),
    val liensUi: List<LiensUi> = emptyList(),
    val commonTransportLine: List<TransportUi> = emptyList(),
    val poiSign: PoiSignUi?,
    val poiServicesAvailable: List<ServiceAvailableUi>
)
