/*
 * Describes one category filter: its names, optional line and icon, Compose text and background
 * colors, and a mutable sort position that defaults to 100.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import androidx.compose.ui.graphics.Color

data class FilterPiv(
    val commercialName: String = "",
    val category: String,
    val visualName: String?,
    val trainLine: String?,
    val categoryIcon: Int?,
    val colorCode: Color,
    val textColorCode: Color,
    var positionCategory: Int = 100,
    val trackedName: String = "",
)
