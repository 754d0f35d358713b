/*
 * Converts between the stored Realm favorite entity and the domain FavoriteStation.
 */
package com.quavinia.digitalfactory.ares.data.favorites

import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation

/**
 * Local entity to domain object mappings extension functions
 */
internal fun FavoriteStationEntity.toFavoriteStation() = FavoriteStation(
    this.uic,
    this.name,
    this.imageUrl ?: "",
    this.isMapAvailable,
    this.isMomentsAvailable,
    this.isPreOrderAvailable,
    true
)

/**
 * Only six fields are copied; the seventh domain value has no entity field.
 */
internal fun FavoriteStation.toEntity() = FavoriteStationEntity(
    this.uic,
    this.name,
    this.imageUrl,
    this.isMapAvailable,
    this.isMomentsAvailable,
    this.isPreOrderAvailable
)
