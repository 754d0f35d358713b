/*
 * Same shape as StepsUiDirections, but levelChange is non-null, so every end step carries a level
 * value alongside its text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.ui.graphics.Color

data class StepsUiEnd(
    override val image: Int,
    override val imageBackground: Color,
    override val distanceText: String,
    override val directionText: String,
    val levelChange: Int,
) : StepsUi(
    image,
    imageBackground,
    distanceText,
    directionText
)
