/*
 * Realm-stored train status, sub-status, event level and delay; strings default to empty, delay to
 * zero.
 */
package com.quavinia.digitalfactory.ares.data.piv

import io.realm.RealmObject

open class InformationStatusEntity (
        var trainStatus: String? = "",
        var trainSubStatus: String? = "",
        var eventLevel: String? = "",
        var delay: Int = 0
): RealmObject()
