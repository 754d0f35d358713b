/*
 * Network-backed repository that fetches a station's services through EssentialsApi and converts
 * them to domain objects.
 */
package com.quavinia.digitalfactory.ares.data.essentials.service

import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialService
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository
import io.reactivex.Single

class NetworkEssentialsServicesRepository(
        private val api : EssentialsApi
    ) : EssentialsServicesRepository{

    override fun getStationEssentialServices(stationUic: String): Single<List<EssentialService>> {
       // The outer map transforms the list emitted by the Single, and the inner map converts each
       // element. Errors from the call pass through unchanged.
       return api.getStationEssentialsServices(stationUic).map {
           it.map { jsonService ->
               jsonService.toEssentialService()
           }
       }
    }
}
