/*
 * Realm persists one POI opening slot per object; the class is open so Realm can subclass it.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject

open class OpeningTimePoiEntity : RealmObject() {
    var startHour: String? = null
    var endHour: String? = null
    var nbDayWeek: Int = 0
    var isHoliday: Boolean = false
}
