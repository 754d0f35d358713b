/*
 * Holds a step's image resource id, background colour, distance text and direction text, and
 * passes all four unchanged to StepsUi.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.ui.graphics.Color

data class StepsUiStart(override val image: Int,
                        override val imageBackground: Color,
                        override val distanceText: String,
                        override val directionText: String) : StepsUi(image,imageBackground,distanceText,directionText)
