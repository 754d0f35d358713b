/*
 * Realm-persisted platform record, declared open with all-default parameters so Realm can subclass
 * it and build it without arguments.
 */
package com.quavinia.digitalfactory.ares.data.piv

import io.realm.RealmObject

open class PlatformEntity(var track: String? = "",
                          var isTrackActive: Boolean? = false,
                          var trackGroupTitle: String? = "",
                          var trackGroupValue: String? = "")
    : RealmObject() {
}
