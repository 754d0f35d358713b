/*
 * Value for one favorite station; as a data class, equality compares all seven fields.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

data class FavoriteStation(
    val uic: String,
    val name: String,
    val imageUrl: String,
    val isMapAvailable: Boolean,
    val isMomentsAvailable: Boolean,
    val isPreOrderAvailable: Boolean,
    val isBotAvailable: Boolean
)
