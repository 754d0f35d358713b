/*
 * A moment persisted by Realm, keyed by id, whose points of interest are kept as a list of id
 * strings.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open because Realm subclasses its model classes.
 */
open class MomentEntity constructor(
        @PrimaryKey var id: Int,
        var name: String? = null,
        var description: String? = null,
        var momentImageUrl: String? = null,
        var categoryGroupName: String? = null,
        var isGrouped: Boolean = false,
        var poiList: RealmList<String>
) : RealmObject() {

    // No-arg constructor required by Realm
    constructor() : this(-1, "", null, null, null, false, RealmList<String>())
}
