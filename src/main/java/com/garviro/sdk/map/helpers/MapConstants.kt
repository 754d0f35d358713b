/*
 * Holds shared map settings: colours, update intervals, default zoom, attribution entries and the
 * indoor layer identifiers matched by FilterHelper and getIndoorLayers. The var members are
 * process-wide mutable settings.
 */
package com.garviro.sdk.map.helpers

import android.graphics.Color
import androidx.annotation.ColorInt
import com.garviro.sdk.map.internal.debugger.VisualDebugger

object MapConstants {

    @ColorInt
    val WEMAP_BLUE = Color.parseColor("#2F7DE1")

    internal val COLOR_ORANGE = Color.rgb(255, 149, 0)
    internal val COLOR_PINK = Color.rgb(255, 192, 203)

    /**
     * The attitude interval is an Int and the coordinate interval a Long, both in milliseconds.
     */
    internal const val ATTITUDE_UPDATE_RATE_MS = 100
    internal const val COORDINATE_UPDATE_RATE_MS: Long = 1000

    internal var VISUAL_DEBUGGER_CONFIG = VisualDebugger.Configuration.DISABLED

    var SWITCH_LEVELS_AUTOMATICALLY_ON_USER_MOVEMENTS = true

    internal var defaultZoom = 18.0

    /**
     * The array is built only on first access.
     */
    internal val ATTRIBUTION_ENTITIES: Array<Pair<String, String>> by lazy {
        arrayOf(Pair("© Example Maps", "https://maps.example"), Pair("© OpenStreetMap Contributors", "https://www.openstreetmap.org/copyright"))
    }

    object Indoor {

        /**
         * Both POI layer ids below begin with this prefix, so getIndoorLayers returns them along
         * with the other indoor layers.
         */
        const val LAYER_IDENTIFIER_PREFIX = "indoor-"
        const val MIN_ZOOM_LEVEL = 15.0

        object Layer {
            const val POIS = "indoor-wemap-markers-poi"
            const val SELECTED_POIS = "indoor-wemap-markers-poi-selected"
        }

        internal const val POI_LAYER_IDENTIFIER = "poi"
    }
}
