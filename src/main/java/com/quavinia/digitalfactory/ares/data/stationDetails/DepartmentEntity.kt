/*
 * Realm-stored department holding id, nom and a RealmList of BankHolidaysEntity that starts empty.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmList
import io.realm.RealmObject

open class DepartmentEntity : RealmObject() {

    var id: String = ""

    var nom: String = ""

    var holidays: RealmList<BankHolidaysEntity> = RealmList()
}
