/*
 * Forwards deviceType to the repository and wraps its Single as an Observable; the class and
 * execute are open so they can be overridden.
 */
package com.quavinia.digitalfactory.ares.domain.appversions

import io.reactivex.Observable

 open class GetAppVersionsServicesUseCase(private val repository: AppVersionsServicesRepository) {

    /**
     * Get app versions service
     */
    open fun execute(deviceType: Int): Observable<AppVersionsService> {
            return repository.getAppVersionsServices(deviceType).toObservable()
        }
    }
