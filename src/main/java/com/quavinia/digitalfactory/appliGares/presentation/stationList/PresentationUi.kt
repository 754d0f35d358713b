/*
 * A UI-side copy of a transporter's colors, type and label.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

data class PresentationUi(
    val colorCode: String,
    val textColorCode: String,
    val type: String,
    val label: String
)
