/*
 * Holds everything one stop row of a journey timeline needs to draw: station name and UIC, time
 * and delay badges, stop status, collapse flag, position, line colour, icon resource, platform and
 * new-origin or new-destination flags. The companion offers two ready-made instances, a blank
 * starting value and a filled sample for previews.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_500
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivDetailHallPlatform

/**
 * Only isCollapsed, stopPosition and stationNameTextColor have defaults, so every other field must
 * be passed at each construction site.
 */
data class JourneyStopUi(
    val stationName: String,
    val stationUic: String,
    val timeUi: JourneyTime,
    val delayUi: JourneyDelay,
    val stopStatus: JourneyStopStatus,
    val isCollapsed: Boolean = false,
    val stopPosition: StopPosition = StopPosition.NONE,
    val backgroundLineColor: Color,
    val stopIconRes : Int,
    val platform: PivDetailHallPlatform,
    val isNewOrigin: Boolean,
    val isNewDestination: Boolean,
    val stationNameTextColor : Color = blackCarbon
) {
    companion object {
        /**
         * Empty strings, a transparent line colour and each nested type's own initialValue give a
         * blank stop whose parts all start empty together.
         */
        val initialValue = JourneyStopUi(
            stationName = "",
            stationUic = "",
            timeUi = JourneyTime.initialValue,
            delayUi = JourneyDelay.initialValue,
            stopStatus = JourneyStopStatus.initialValue,
            isCollapsed = false,
            stopPosition = StopPosition.NONE,
            backgroundLineColor = Color.Transparent,
            stopIconRes = R.drawable.stop_point,
            platform = PivDetailHallPlatform.initialValue,
            isNewOrigin = false,
            isNewDestination = false,
            stationNameTextColor = blackCarbon
        )

        /**
         * Sample row for previews, in which the delay reuses the "11:45" time string and the name
         * uses carbon_500 instead of the blackCarbon default.
         */
        val previewValue = JourneyStopUi(
            stationName = "Gare de Lyon",
            stationUic = "0087271007",
            timeUi = JourneyTime(
                time = "11:45",
                textColor = Color.White,
                backgroundColor = Color.Red
            ),
            delayUi = JourneyDelay(
                delay = "11:45",
                textColor = Color.White,
                backgroundColor = Color.Red
            ),
            stopStatus = JourneyStopStatus.initialValue,
            isCollapsed = false,
            stopPosition = StopPosition.NONE,
            backgroundLineColor = Color.Blue,
            stopIconRes = R.drawable.stop_point,
            platform = PivDetailHallPlatform.initialValue,
            isNewOrigin = false,
            isNewDestination = false,
            stationNameTextColor = carbon_500
        )
    }
}
