/*
 * Describes the connectivity banner: whether it shows, its color and its text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.compose.ui.graphics.Color

data class ConnectivityStateUi(
    val shouldShow: Boolean,
    val connectivityColor: Color,
    val text: String
) {
    companion object {
        /**
         * Starts hidden with empty text, using the connected color.
         */
        val initialValue = ConnectivityStateUi(shouldShow = false, connectivityColor = CONNECTED_BACKGROUND_COLOR, text = "")
    }
}
