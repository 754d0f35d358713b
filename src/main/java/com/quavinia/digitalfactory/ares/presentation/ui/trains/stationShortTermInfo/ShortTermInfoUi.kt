/*
 * Holds the display text fields and drawable resource id for one short-term info entry.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import androidx.annotation.DrawableRes

data class ShortTermInfoUi(
    val value: String,
    val category: String,
    val date: String,
    val subCategory: String,
    @DrawableRes val drawable: Int
)
