/*
 * Holds the display state for one track of a hall platform: titles and numbers, colors, an
 * optional drawable and a position, plus three module-internal visibility flags.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.graphics.drawable.Drawable

data class PivDetailHallPlatform(
    val trackTitle: String,
    val trackNumber: String,
    val wayNumber: String,
    val colorHall: Int,
    val trackDrawable: Drawable?,
    val backgroundColor: String,
    val trackPosition: TrackPositionUi,
    internal val isShowBothPlatform: Boolean,
    internal val isTrackActive: Boolean,
    internal val isShowTrackPlaceHolder: Boolean,
) {
    companion object {
        /**
         * Empty starting state with blank strings, no drawable, all three flags false and -1 as
         * hall color, reusing the position's own initial value.
         */
        val initialValue: PivDetailHallPlatform = PivDetailHallPlatform(
            trackTitle = "",
            trackNumber = "",
            wayNumber = "",
            colorHall = -1,
            trackDrawable = null,
            backgroundColor = "",
            trackPosition = TrackPositionUi.initialValue,
            isShowBothPlatform = false,
            isTrackActive = false,
            isShowTrackPlaceHolder = false,
        )
    }
}
