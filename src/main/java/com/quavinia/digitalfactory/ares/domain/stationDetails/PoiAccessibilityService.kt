/*
 * Immutable value pairing two strings, categorieId and nom; data class equality compares both
 * fields.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class PoiAccessibilityService(
        val categorieId: String,
        val nom: String
)
