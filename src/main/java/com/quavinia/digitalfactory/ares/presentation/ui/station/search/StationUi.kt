/*
 * Holds one station's display data: identifiers, name, image URL, bot key and four availability
 * flags, which default to false.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

data class StationUi(var uic: String, var name: String, var imageUrl: String, var keyBot: String,
                     var isMapAvailable: Boolean = false, var isBotAvailable: Boolean = false,
                     val isMomentsAvailable: Boolean = false, val isPreOrderAvailable: Boolean = false)
