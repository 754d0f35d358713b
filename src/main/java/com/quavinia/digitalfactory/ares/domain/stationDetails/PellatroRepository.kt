/*
 * Two keyed lookups, POI map by id and venue by UIC, each yielding a string.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

interface PellatroRepository {

    fun getPoiMapById(id : String, apiKey : String ) : Single<String>
    fun getVenueById(uic : String, apiKey : String) : Single<String>
}
