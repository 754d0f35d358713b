/*
 * Realm entity for a tracked train, keyed by trainNumber, holding the uic, an optional piv entity
 * and an arrival flag.
 */
package com.quavinia.digitalfactory.ares.data.trackedTrain

import com.quavinia.digitalfactory.ares.data.piv.PivEntity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TrackedTrainEntity(@PrimaryKey var trainNumber: String = "",
                              var uic: String = "",
                              var pivEntity: PivEntity? = null,
                              var isArrival: Boolean = false) : RealmObject() {
    /**
     * No-argument constructor that Realm needs, since default arguments don't produce one.
     */
    constructor() : this("")
}
