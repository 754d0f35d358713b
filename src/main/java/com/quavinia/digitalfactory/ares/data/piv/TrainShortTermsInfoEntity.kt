/*
 * Realm stores this record, which is open and has defaults so Realm can build it without
 * arguments.
 */
package com.quavinia.digitalfactory.ares.data.piv

import io.realm.RealmObject

open class TrainShortTermsInfoEntity(
        var description: String? = "",
        var source: String? = "",
        var category: String? = "",
        var startDate: String? = "",
        var endDate: String? = ""
) : RealmObject() {

}
