/*
 * Holds the style for drawing a map line: width, opacity, color and an optional dash pattern,
 * defaulting to width 8, opacity 0.8 and a blue constant with no dashes.
 */
package com.garviro.sdk.map.itineraries

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.map.helpers.MapConstants

import org.maplibre.android.style.layers.PropertyValue

data class LineOptions(
    val width: Float = 8f,
    val opacity: Float = 0.8f,
    val color: Int = MapConstants.WEMAP_BLUE,
    val dashPattern: PropertyValue<Array<Float>>? = null,
): IStringConvertibleCompact {
    /**
     * Maps the older parameter names onto the primary constructor, and opacity stays at its 0.8
     * default.
     */
    constructor(lineWidth: Float, lineBorderColour: Int, lineDashSize: PropertyValue<Array<Float>>?) :
        this(width = lineWidth, color = lineBorderColour, dashPattern = lineDashSize)

    /**
     * Leaves dashPattern out of the compact text.
     */
    override fun toStringCompact(): String {
        return "[width=$width, opacity=$opacity, color=$color]"
    }
}
