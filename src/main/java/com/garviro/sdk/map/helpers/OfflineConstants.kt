/*
 * Groups the fixed strings for offline mode: URI scheme prefixes, placeholder tokens and the names
 * of bundled JSON files.
 */
package com.garviro.sdk.map.helpers

/**
 * Everything that's related to offline mode
 */
internal object OfflineConstants {

    object Schemes {
        /**
         * Each scheme already ends in "://", so a path is appended directly.
         */
        const val FILE = "file://"
        const val MBTILES = "mbtiles://"
    }

    object Placeholders {
        const val MBTILES = "___MBTILES_URI___"
        const val STYLE = "___STYLE_URI___"
        const val ASSETS = "___ASSETS_URI___"
    }

    object JsonNames {
        const val STYLE = "style.json"
        const val GRAPH = "graph.json"
        const val BUILDINGS = "buildings.json"
        const val MAP_DATA = "map-data.json"
    }
}
