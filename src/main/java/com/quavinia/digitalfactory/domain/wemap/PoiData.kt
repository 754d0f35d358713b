package com.quavinia.digitalfactory.domain.wemap

/**
 * A point of interest of the indoor map, with its position and floor.
 */
data class PoiData(
    val latitude: Double,
    val longitude: Double,
    val id: Int,
    val externalId: String,
    val floor: Int,
)
