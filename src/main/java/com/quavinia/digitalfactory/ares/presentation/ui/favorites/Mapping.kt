/*
 * Converts between the presentation FavoriteStationUi and the domain FavoriteStation by copying
 * seven fields by name. The view model maps one way for commands and the other way for retrieved
 * lists.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation

/**
 * Named arguments keep each value on its matching field. A field added to either type needs adding
 * here and in the reverse mapping.
 */
fun FavoriteStationUi.toFavoriteStation() =
        FavoriteStation(
                uic = uic,
                name = name,
                imageUrl = imageUrl,
                isMapAvailable = isMapAvailable,
                isMomentsAvailable = isMomentsAvailable,
                isPreOrderAvailable = isPreOrderAvailable,
                isBotAvailable = isBotAvailable
        )

fun FavoriteStation.toFavoriteStationUi() =
        FavoriteStationUi(
                uic = uic,
                name = name,
                imageUrl = imageUrl,
                isMapAvailable = isMapAvailable,
                isMomentsAvailable = isMomentsAvailable,
                isPreOrderAvailable = isPreOrderAvailable,
                isBotAvailable = isBotAvailable
        )
