/*
 * Realm persists this open class; its five nullable fields mirror those of LogoJson.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject

open class LogoEntity() : RealmObject() {
    var copyright: String? = null
    var estPrincipale: Boolean? = null
    var imageUrl: String? = null
    var legende: String? = null
    var typeImage: String? = null
}
