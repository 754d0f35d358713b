/*
 * Describes one secondary info row: icon and color resources, visible text, accessibility text,
 * optional background.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class PoiDetailUiInfoSecondary(
    @DrawableRes val icon: Int,
    val text: String,
    val accessText: String,
    @ColorRes val color: Int,
    val colorBackground:Int?
)
