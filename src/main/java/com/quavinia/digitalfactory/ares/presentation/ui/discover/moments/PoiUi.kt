package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

/**
 * A POI of a moment, standing for all the POIs of the same name (nbPoi of them): built by
 * PointInteretService.toPoiUi, shown by the moment and moment-POI lists.
 */
data class PoiUi(
    val id: String,
    val name: String,
    val category: String,
    val imageUrl: String,
    val nbPoi: Int,
    val uic: String,
    val enseigne: EnseigneUi
)
