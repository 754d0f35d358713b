/*
 * Defines the Realm-stored form of a point of interest. Text fields default to empty strings,
 * coordinates to 0.0 and isGoogleIndoor to false. Images, opening hours, accessibility entries and
 * brand are held as nested Realm objects or lists, which stay null until assigned.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Must stay open so Realm can generate its proxy subclass.
 */
open class PointInteretEntity : RealmObject() {
    @PrimaryKey
    var id: String? = ""
    var localisationPrincipal: String? = ""

    var nom: String? = ""
    var telephone: String? = ""
    var description: String? = ""

    var prestataire: String? = ""

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    var categoryId: String? = ""

    var categoryParentId: String? = ""

    var uic: String? = ""

    var images: RealmList<ImagesPoiEntity>? = null

    var openingTimesPoi: RealmList<OpeningTimePoiEntity>? = null

    var openingTime:RealmList<OpeningTimesEntity>? = null

    var poiAccessibility: RealmList<PoiAccessibilityEntity>? =
        null
    var groupName:String?=""


    var categoryName:String?=""

    var isGoogleIndoor:Boolean=false

    var enseigne:EnseigneEntity?=null

}
