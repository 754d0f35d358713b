/*
 * Realm-stored details of one station, keyed by uic. Points of interest, department and moments
 * are held as linked Realm objects rather than as copied strings.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open because Realm subclasses model classes to generate its proxy types.
 */
open class StationDetailsEntity: RealmObject() {
    @PrimaryKey
    var uic: String? = null
    var nom: String? = null
    var adresse: String? = null
    var codePostal: String? = null
    var ville: String? = null
    var telephone: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var isGoogleIndoor: Boolean = false
    var isGP: Boolean = false
    var numeroDepartement: String? = null
    var pointInteret: RealmList<PointInteretEntity>? = null
    var departement: DepartmentEntity? = null
    var moments: RealmList<MomentEntity>? = null
}
