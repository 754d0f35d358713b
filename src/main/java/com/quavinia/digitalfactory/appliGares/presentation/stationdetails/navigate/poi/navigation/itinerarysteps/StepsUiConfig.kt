/*
 * Holds the left button's look as one data-class value whose fields are read-only; icon size,
 * padding and content colour default to 24.dp, 0.dp and white.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundSelectedItem

/**
 * The left button of the itinerary sheet: its text, colours, spoken label and optional icon.
 */
data class StepsUiConfig(
    val leftBtnText: String,
    val leftBtnBackground: Color,
    val leftBtnAccessibility: String,
    val leftBtnDrawable: Int?,
    val leftBtnIconSize: Dp = 24.dp,
    val leftBtnIconPadding: Dp = 0.dp,
    val leftBtnContentColor: Color = Color.White,
) {
    companion object {
        /**
         * Empty text and label with the selected-item background and the preview location icon;
         * the other three fields keep their defaults.
         */
        val initialValue: StepsUiConfig = StepsUiConfig(
            leftBtnText = "",
            leftBtnBackground = backgroundSelectedItem,
            leftBtnAccessibility = "",
            leftBtnDrawable = R.drawable.location_icon_preview
        )
    }
}
