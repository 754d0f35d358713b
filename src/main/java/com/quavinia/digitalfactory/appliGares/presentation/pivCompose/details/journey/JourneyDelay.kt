/*
 * Delay text for a journey time, with text and background colours passed up to JourneyTimeDelayUi;
 * initialValue is an empty, fully transparent placeholder.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.ui.graphics.Color

class JourneyDelay(
    val delay: String,
    override val textColor: Color,
    override val backgroundColor: Color
) : JourneyTimeDelayUi(
    textColor,
    backgroundColor
) {
    companion object {
        val initialValue = JourneyDelay(
            delay = "",
            textColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    }
}
