/*
 * Maps favourite destinations between the domain model and the storage entity, copying the four
 * fields one to one in both directions.
 */
package com.quavinia.digitalfactory.data.favouritedestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination

fun FavouriteDestination.toDestinationEntity(): FavouriteDestinationEntity {
    return FavouriteDestinationEntity(
        stationUic = stationUic,
        destinationName = destinationName,
        destinationUic = destinationUic,
        isFavourite = isFavourite
    )
}

/**
 * A null entity gives empty strings and isFavourite false, so the result is never null.
 */
fun FavouriteDestinationEntity?.toFavouriteDestination(): FavouriteDestination {
    return FavouriteDestination(
        stationUic = this?.stationUic ?: "",
        destinationName = this?.destinationName ?: "",
        destinationUic = this?.destinationUic ?: "",
        isFavourite = this?.isFavourite ?: false
    )
}
