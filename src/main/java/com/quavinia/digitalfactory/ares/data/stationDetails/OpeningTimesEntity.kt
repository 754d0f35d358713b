/*
 * Realm persists one opening-time range per object, with the whole range held as one string.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject

open class OpeningTimesEntity : RealmObject() {
    var openingTimes: String? = null
    var nbDayWeek: Int = 0
    var isHoliday: Boolean = false
}
