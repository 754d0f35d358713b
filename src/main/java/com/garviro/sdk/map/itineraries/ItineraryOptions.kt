/*
 * Holds the line styles for the indoor, projection and outdoor parts of an itinerary and prints
 * them in compact form.
 */
package com.garviro.sdk.map.itineraries

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import org.maplibre.android.style.layers.PropertyFactory

data class ItineraryOptions(val indoorLine: LineOptions = LineOptions(),
                            val projectionLine: LineOptions = LineOptions(color = -7829368, dashPattern = PropertyFactory.lineDasharray(
                                    arrayOf(.5f, 2f))),
                            val outdoorLine: LineOptions = LineOptions()) : IStringConvertibleCompact {
    override fun toStringCompact(): String {
        return "[indoor=${indoorLine.toStringCompact()}, projection=${projectionLine.toStringCompact()}, outdoor=${outdoorLine.toStringCompact()}]"
    }
}
