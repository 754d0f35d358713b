/*
 * Contract for loading a station's service list, keyed by station UIC.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.service

import io.reactivex.Single

interface EssentialsServicesRepository {
  fun getStationEssentialServices(stationUic: String): Single<List<EssentialService>>
}
