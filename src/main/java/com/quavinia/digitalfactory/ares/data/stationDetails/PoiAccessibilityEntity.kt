/*
 * Realm persists one POI accessibility entry per object; both strings default to empty.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject

open class PoiAccessibilityEntity : RealmObject() {
    var categorieId: String? = ""
    var nom: String? = ""
}
