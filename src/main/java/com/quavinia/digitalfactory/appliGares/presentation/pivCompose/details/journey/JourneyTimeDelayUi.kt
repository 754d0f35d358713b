/*
 * Open base holding the text and background colours shared by time and delay badges, which
 * subclasses override and hand to this constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.ui.graphics.Color

open class JourneyTimeDelayUi(
    open val textColor: Color,
    open val backgroundColor: Color,
) {
    companion object {
        val initialValue = JourneyTimeDelayUi(
            textColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    }
}
