/*
 * Fetches one AppVersionsService for a given integer device type.
 */
package com.quavinia.digitalfactory.ares.domain.appversions

import io.reactivex.Single

interface  AppVersionsServicesRepository{
    fun getAppVersionsServices(deviceType:Int): Single<AppVersionsService>
}
