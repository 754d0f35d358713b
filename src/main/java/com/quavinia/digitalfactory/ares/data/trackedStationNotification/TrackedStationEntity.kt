/*
 * Realm entity that holds one tracked station, keyed by uic.
 */
package com.quavinia.digitalfactory.ares.data.trackedStationNotification

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TrackedStationEntity(@PrimaryKey var uic: String = "",
                                var date: String = "",
                                var isCanceled: Boolean = false,
                                var isOpened: Boolean = false) : RealmObject() {
    /**
     * Gives Realm a no-argument constructor, since Kotlin default arguments alone don't create one
     * for Java callers.
     */
    constructor() : this("")
}
