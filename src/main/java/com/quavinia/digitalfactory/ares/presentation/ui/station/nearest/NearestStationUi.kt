/*
 * Holds one nearest-station entry: uic and name are required, and every other property defaults to
 * null or false.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.nearest

/**
 * distance is the only var, so it can be set after the instance is built.
 */
data class NearestStationUi(val uic: String,
                            val name: String,
                            val imageUrl: String? = null,
                            val isMapAvailable: Boolean = false,
                            val isMomentsAvailable: Boolean = false,
                            val isPreOrderAvailable: Boolean = false,
                            val latitude: Double? = null,
                            val longitude: Double? = null,
                            var distance: Double? = null)
