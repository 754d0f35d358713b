/*
 * Pairs an accessibility category identifier with its display name for a point of interest.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PoiAccessibilityUi(
    val categoryId: String,
    val name: String,
)
