/*
 * Implements PellatroRepository over PellatroApi by reducing each list response to the id of its
 * first element.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository

import io.reactivex.Single

class PellatroNetworkRepository(private val api: PellatroApi) : PellatroRepository {
    /**
     * An empty list makes first() throw inside map, so the Single fails instead of emitting.
     */
    override fun getVenueById(uic: String, apiKey: String): Single<String> =
        api.getVenueById(uic, apiKey).map { it.first().id }

    override fun getPoiMapById(id: String, apiKey: String): Single<String> =
        api.getPoiMapById(id, apiKey).map { it.first().id }
}
