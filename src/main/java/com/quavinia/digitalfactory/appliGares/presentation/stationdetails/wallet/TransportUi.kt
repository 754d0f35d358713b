/*
 * Holds the display data for one transport departure, and provides a default instance built from
 * empty strings and theme colours.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackTextColor

data class TransportUi(
    val destination: String,
    val logoUrl: String,
    val designation: String,
    val origin: String,
    val direction: String,
    val textColor: Color,
    val borderColor: Color,
    val color: Color,
    val departureTime: String,
) {

    companion object {
        /**
         * Text and border use the theme's black tones, so even a blank instance has defined
         * colours; the fill is left as Color.Unspecified rather than set to a real colour.
         */
        val initialValue: TransportUi = TransportUi(
            destination = "",
            logoUrl = "",
            designation = "",
            origin = "",
            direction = "",
            textColor = blackTextColor,
            borderColor = blackCarbon,
            color = Color.Unspecified,
            departureTime = ""
        )
    }
}
