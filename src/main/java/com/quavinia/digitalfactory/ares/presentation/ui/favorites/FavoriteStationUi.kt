/*
 * Immutable, value-compared description of one favorite station: its identifiers, image URL and
 * four feature-availability flags.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

data class FavoriteStationUi(
    val uic: String,
    val name: String,
    val imageUrl: String,
    val isMapAvailable: Boolean,
    val isMomentsAvailable: Boolean,
    val isPreOrderAvailable: Boolean,
    val isBotAvailable: Boolean
)
