/*
 * Realm-persisted traffic record holding origin and destination, their old values, and the event
 * status and level. It is declared open with defaults so Realm can subclass it and build it
 * without arguments.
 */
package com.quavinia.digitalfactory.ares.data.piv

import io.realm.RealmObject

open class TrafficEntity(var origin: String? = "",
                         var destination: String? = "",
                         var oldOrigin: String? = "",
                         var oldDestination: String? = "",
                         var eventStatus: String? = "",
                         var eventLevel: String? = "")
    : RealmObject() {
}
