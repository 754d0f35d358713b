/*
 * Holds one named section of points of interest, keyed by id and sub-category, with its transport
 * lines.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PoiSectionUi(
    val id: String,
    val name: String,
    val subCategoryId: String,
    val transports: List<TransportUi>
) {
    companion object {
        /**
         * Shared value whose strings are all empty and whose transport list is empty.
         */
        val initialValue = PoiSectionUi(
            id = "",
            name = "",
            subCategoryId = "",
            transports = emptyList()
        )
    }
}
