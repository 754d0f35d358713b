/*
 * Backs the domain app-versions repository with the network API, mapping the response for a device
 * type to the domain type.
 */
package com.quavinia.digitalfactory.ares.data.appversions

import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsService
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository
import io.reactivex.Single

class NetworkAppVersionsRepository(private val api: AppVersionsApi) : AppVersionsServicesRepository {
    override fun getAppVersionsServices(deviceType: Int): Single<AppVersionsService> =
        api.getAppVersionServices(deviceType)
            .map {
                // Runs only on success; request errors reach subscribers unchanged.
                it.toAppVersionsService()
            }
}
