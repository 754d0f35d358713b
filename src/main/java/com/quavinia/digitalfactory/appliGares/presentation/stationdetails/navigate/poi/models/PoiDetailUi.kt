/*
 * Holds everything a point-of-interest detail view shows (name, category styling, info rows,
 * buttons, services, transport lines, optional walking data) plus a callback for sending
 * analytics.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

/**
 * Because analyticSend is a lambda, data-class equality compares it by reference, so two otherwise
 * identical instances built with different lambda objects are unequal.
 */
data class PoiDetailUi(
    val id: String,
    val poiName: String,
    val poiCategory: String,
    val subCategoryId: String,
    val poiCategoryBgColor: Color,
    val poiLogoUrl: String?,
    val poiCategoryIconTint: Pair<Int, Color>,
    val poiInfoSecondary: List<PoiDetailUiInfoSecondary>,
    val buttons: List<ButtonContent>,
    val infoUtils: PoiInfoUtils,
    val poiDetailServices: PoiDetailServices,
    val goodToKnowUIList: List<GoodToKnowUI>,
    val analyticSend: () -> Unit,
    val trainLines: List<TransportUi>,
    val poiWalkingData: Pair<Float, Double>?
) {
    companion object {
        /**
         * Placeholder state with empty strings and lists, a white background, a zero icon tinted
         * carbon_900, a no-op analytics callback and null walking data; arguments are positional,
         * so their order must follow the constructor.
         */
        val initialValue: PoiDetailUi =
                PoiDetailUi(
                "",
                "",
                "",
                "",
                Color.White,
                "",
                0 to carbon_900,
                listOf(),
                emptyList(),
                PoiInfoUtils.initialData,
                PoiDetailServices.initialValue,
                listOf(),
                {},
                emptyList(),
                null
            )
    }
}
