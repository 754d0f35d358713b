/*
 * Implements the domain banner repository over the network API, converting each returned station
 * JSON into a domain InfoStation.
 */
package com.quavinia.digitalfactory.ares.data.adBanner

import com.quavinia.digitalfactory.ares.data.stationDetails.toInfoStation
import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository
import com.quavinia.digitalfactory.ares.domain.station.InfoStation
import io.reactivex.Single

class NetworkAdBannerRepository(private val api: AdBannerApi) : BannerRepository {
    override fun getAllBanner(uic: String): Single<List<InfoStation>> {
        return api.getAllBanner(uic)
            .map {
                // Element-wise conversion keeps order and count, and an empty list stays empty.
                it.map { stationJson ->
                    stationJson.toInfoStation()
                }
            }
    }
}
