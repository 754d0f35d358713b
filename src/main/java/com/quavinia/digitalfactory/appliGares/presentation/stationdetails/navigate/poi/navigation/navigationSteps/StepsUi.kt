/*
 * Open base for a displayed step: an Int image, its background color, and distance and direction
 * text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.ui.graphics.Color

open class StepsUi(
    open val image: Int,
    open val imageBackground: Color,
    open val distanceText: String,
    open val directionText: String,
)
