/*
 * Realm-stored image with four nullable strings and an isPrincipal flag that defaults to false.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmObject

open class ImagesPoiEntity : RealmObject() {

    var Legende: String? = null
    var copyright: String? = null
    var imageUrl: String? = null
    var isPrincipal: Boolean = false
    var typeImage: String? = null
}
