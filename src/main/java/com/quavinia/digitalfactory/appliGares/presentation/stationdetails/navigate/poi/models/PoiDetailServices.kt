/*
 * Carries a title, a description, a category colour and image strings, which shouldShowInfoBox
 * checks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

import androidx.compose.ui.graphics.Color

data class PoiDetailServices(
    val poiInfoTitle: String,
    val poiDescription: String,
    val poiColorCategory: Color,
    val images: List<String>,
) {
    companion object {
        /**
         * Has empty strings and no images, so shouldShowInfoBox returns false for this starting
         * value.
         */
        val initialValue = PoiDetailServices(
            poiInfoTitle = "",
            poiDescription = "",
            poiColorCategory = Color.Red,
            images = emptyList()
        )
    }
}
