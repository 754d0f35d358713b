/*
 * Holds a transporter's display data: colors, type and label.
 */
package com.quavinia.digitalfactory.domain.stations

data class Presentation(
    val colorCode: String,
    val textColorCode: String,
    val type: String,
    val label: String
)
