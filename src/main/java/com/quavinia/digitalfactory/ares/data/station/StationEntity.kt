/*
 * Holds one station as a Realm record, keyed by its uic code, with coordinates, an image URL,
 * three feature flags and a list of delivery point numbers. Constructor arguments are copied into
 * the mutable fields in the init block. The no-argument constructor delegates with empty uic and
 * name, so that Realm can build instances itself.
 */
package com.quavinia.digitalfactory.ares.data.station

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class StationEntity(
    uic: String,
    name: String,
    latitude: Double? = 0.0,
    longitude: Double? = 0.0,
    imageUrl: String? = null,
    isMapAvailable: Boolean = false,
    isMomentsAvailable: Boolean = false,
    isPreOrderAvailable: Boolean = false,
    deliveryPoints: RealmList<Int>? = null
) : RealmObject() {
    /**
     * uic must be unique among stored stations, because Realm identifies each record by this key.
     */
    @PrimaryKey
    @Required
    var uic: String = ""
    @Required
    var name: String = ""
    var latitude: Double? = null
    var longitude: Double? = null
    var imageUrl: String? = null
    var isMapAvailable: Boolean = false
    var isMomentsAvailable: Boolean = false
    var isPreOrderAvailable: Boolean = false
    var deliveryPoints: RealmList<Int>? = null

    /**
     * Field initialisers run first and this block then overwrites them, so constructor values win;
     * for example, the no-argument constructor leaves latitude at 0.0, not null.
     */
    init {
        this.uic = uic
        this.name = name
        this.latitude = latitude
        this.longitude = longitude
        this.imageUrl = imageUrl
        this.isMapAvailable = isMapAvailable
        this.isMomentsAvailable = isMomentsAvailable
        this.isPreOrderAvailable = isPreOrderAvailable
        this.deliveryPoints = deliveryPoints
    }

    // No-argument constructor required by Realm
    constructor() : this("", "")
}
