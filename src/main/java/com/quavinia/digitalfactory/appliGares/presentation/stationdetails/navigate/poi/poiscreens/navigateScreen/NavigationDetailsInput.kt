/*
 * Immutable value describing a navigation details entry, in which only name is required and every
 * other field defaults to null.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi
import org.maplibre.android.geometry.LatLng

data class NavigationDetailsInput(
    val idPoi: String? = null,
    val latLng: LatLng? = null,
    val level: String? = null,
    val name: String,
    val nextSteps: Pair<StepsUi, StepsUi>? = null,
    val previewPoiName: String? = null,
    val category: String? = null
) {
    companion object {
        /**
         * Shared default with an empty name and all other fields null; data class equality lets
         * callers compare against it.
         */
        val initialValue = NavigationDetailsInput(
            name = ""
        )
    }
}
