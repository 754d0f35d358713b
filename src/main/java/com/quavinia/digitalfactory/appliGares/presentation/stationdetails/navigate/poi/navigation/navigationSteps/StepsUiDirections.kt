/*
 * A StepsUi variant with a nullable levelChange; as a data class, its equality and copy cover all
 * five constructor properties.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.ui.graphics.Color

data class StepsUiDirections(
    override val image: Int,
    override val imageBackground: Color,
    override val distanceText: String,
    override val directionText: String,
    val levelChange: Int?,
) : StepsUi(
    image,
    imageBackground,
    distanceText,
    directionText,
)
