/*
 * Realm-persisted record of a favorite station, keyed by uic, holding its name, image and
 * available features.
 */
package com.quavinia.digitalfactory.ares.data.favorites

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Name of the primary-key field, matching the uic property.
 */
const val PRIMARY_KEY = "uic"

open class FavoriteStationEntity(
    @PrimaryKey @Required var uic: String,
    @Required var name: String,
    @Required var imageUrl: String? = null,
    var isMapAvailable: Boolean = false,
    var isMomentsAvailable: Boolean = false,
    var isPreOrderAvailable: Boolean = false
) : RealmObject() {

    // No-arg constructor required by Realm
    constructor() : this("", "")
}
