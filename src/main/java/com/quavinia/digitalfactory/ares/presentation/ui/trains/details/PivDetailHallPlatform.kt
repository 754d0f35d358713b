/*
 * Holds the platform strings, text colour and optional drawable shown for a train's hall track.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.graphics.drawable.Drawable

data class PivDetailHallPlatform(
    val trackTitle: String,
    val trackNumber: String,
    val wayNumber: String,
    val colorHall: Int,
    val trackDrawable: Drawable?
)
