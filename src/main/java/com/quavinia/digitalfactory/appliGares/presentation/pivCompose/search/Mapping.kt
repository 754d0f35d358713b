/*
 * Converts between the domain station and favourite types and the search screen's UI models,
 * copying fields one to one. The two favourite conversions carry all four fields unchanged in both
 * directions.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.search.PivStation

/**
 * Search results always start as not favourite. The view model sets the flag later by matching
 * favourite names.
 */
fun PivStation.toUi() = PivStopUi(uic = uic, stationName = name, isFavorite = false)

/**
 * The favourite's own stationUic is dropped. The stop takes the destination's uic and name.
 */
fun FavouriteDestinationUi.toPivStopUi() =
    PivStopUi(uic = destinationUic, stationName = destinationName, isFavorite = isFavourite)

// Extension function to convert FavouriteDestination to FavouriteDestinationUi
fun FavouriteDestination.toFavouriteDestinationUi(): FavouriteDestinationUi {
    return FavouriteDestinationUi(
        stationUic = stationUic,
        destinationName = destinationName,
        destinationUic = destinationUic,
        isFavourite = isFavourite,
    )
}

// Extension function to convert FavouriteDestinationUi to FavouriteDestination
fun FavouriteDestinationUi.toFavouriteDestination(): FavouriteDestination {
    return FavouriteDestination(
        stationUic = this.stationUic,
        destinationName = this.destinationName,
        destinationUic = this.destinationUic,
        isFavourite = this.isFavourite,
    )
}
