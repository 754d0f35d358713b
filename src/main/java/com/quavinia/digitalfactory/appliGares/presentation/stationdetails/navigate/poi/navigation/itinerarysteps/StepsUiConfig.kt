package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundSelectedItem

/**
 * The constructor is private, so outside code gets instances from initialValue or copy.
 */
data class StepsUiConfig private constructor(
    val leftBtnText: String,
    val leftBtnBackground: Color,
    val leftBtnAccessibility: String,
    val leftBtnDrawable: Int?,
) {
    companion object {
        /**
         * The default sets the preview icon, even though leftBtnDrawable may be null.
         */
        val initialValue: StepsUiConfig = StepsUiConfig(
            leftBtnText = "",
            leftBtnBackground = backgroundSelectedItem,
            leftBtnAccessibility = "",
            leftBtnDrawable = R.drawable.location_icon_preview
        )
    }
}
