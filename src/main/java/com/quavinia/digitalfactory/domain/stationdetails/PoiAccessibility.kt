/*
 * Accessibility entry whose category id and name are both null unless supplied.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class PoiAccessibility(
    val categorieId: String? = null,
    val nom: String? = null,
)
