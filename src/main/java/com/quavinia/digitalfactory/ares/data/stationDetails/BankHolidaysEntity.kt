/*
 * Realm-stored copy of the BankHolidaysJson fields; its ints default to 0 and nom to an empty
 * string.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject
import java.util.Date

open class BankHolidaysEntity : RealmObject() {

    var numeroMois: Int = 0

    var numeroJour: Int = 0

    var nom: String? = ""

    var dateJourFerieExceptionnel: Date? = null

    var nbJourPaques: Int = 0
}
