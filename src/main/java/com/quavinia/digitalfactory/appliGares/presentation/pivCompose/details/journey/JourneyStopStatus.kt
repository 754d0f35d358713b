/*
 * Holds display data for a journey stop's status: label, colours and an integer downtime. The
 * constructor is private, so outside code cannot call it directly; initialValue is an empty,
 * transparent placeholder with zero downtime.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.ui.graphics.Color

data class JourneyStopStatus private constructor(
    val text: String,
    val textColor: Color,
    val downtime: Int,
    val backgroundColor: Color,
    val borderColor: Color
) {
    companion object {
        val initialValue = JourneyStopStatus(
            text = "",
            textColor = Color.Transparent,
            downtime = 0,
            backgroundColor = Color.Transparent,
            borderColor = Color.Transparent
        )
    }
}
