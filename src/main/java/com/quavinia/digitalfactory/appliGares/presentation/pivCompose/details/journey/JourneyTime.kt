/*
 * Time badge for a stop, which adds the displayed time string to the text and background colours
 * inherited from JourneyTimeDelayUi, and whose initialValue is empty and transparent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.ui.graphics.Color

class JourneyTime(
    val time: String,
    override val textColor: Color,
    override val backgroundColor: Color,
) : JourneyTimeDelayUi(textColor, backgroundColor) {

    companion object {
        val initialValue = JourneyTime(
            time = "",
            textColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    }
}
