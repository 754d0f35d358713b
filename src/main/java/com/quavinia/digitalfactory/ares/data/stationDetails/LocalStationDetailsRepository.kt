/*
 * Saves station details to Realm as a StationDetailsEntity and reads them back by the uic field,
 * converting between the entity and StationDetailsService.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

import io.reactivex.Single

class LocalStationDetailsRepository : StationDetailsLocalRepository {

    override fun saveDetailsStation(stationDetailsService: StationDetailsService) {
        stationDetailsService.toStationDetailsEntity().save()
    }

    /**
     * The query runs at once rather than on subscription, because Single.just takes a finished
     * value; when nothing matches, the Optional wraps null.
     */
    override fun getDetailsStation(uic: String): Single<Optional<StationDetailsService>> =
        Single.just(Optional(StationDetailsEntity().queryFirst { equalTo("uic", uic) }?.toStationDetailsService()))

}
