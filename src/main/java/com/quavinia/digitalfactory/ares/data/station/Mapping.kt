/*
 * Converts stations between the API JSON shape, the domain Station and the Realm StationEntity.
 */
package com.quavinia.digitalfactory.ares.data.station

import com.quavinia.digitalfactory.ares.domain.station.Station

fun StationJson.toStation(): Station {
    return Station(uic, name, latitude, longitude, imageUrl,
        isMapAvailable = isMapAvailable,
        isMomentsAvailable = isMomentsAvailable,
        isPreOrderAvailable = isPreOrderAvailable
    )
}

fun Station.toStationEntity(): StationEntity {
    // A null latitude or longitude is stored as 0.0, and delivery points are not carried over into
    // the entity.
    return StationEntity(uic, name, latitude ?: 0.0, longitude ?: 0.0, imageUrl,
        isMapAvailable = isMapAvailable,
        isMomentsAvailable = isMomentsAvailable,
        isPreOrderAvailable = isPreOrderAvailable)
}

fun StationEntity.toStation(): Station {
    return Station(uic, name, latitude, longitude, imageUrl,
        isMapAvailable = isMapAvailable,
        isMomentsAvailable = isMomentsAvailable,
        isPreOrderAvailable = isPreOrderAvailable,
        deliveryPoints = this.deliveryPoints.orEmpty())
}
