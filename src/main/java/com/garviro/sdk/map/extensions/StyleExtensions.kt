/*
 * Selects every style layer whose id begins with the indoor prefix, keeping the style's own layer
 * order.
 */
package com.garviro.sdk.map.extensions

import com.garviro.sdk.map.helpers.MapConstants
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer

internal fun Style.getIndoorLayers(): List<Layer> {
    return layers.filter { it.id.startsWith(MapConstants.Indoor.LAYER_IDENTIFIER_PREFIX) }
}
