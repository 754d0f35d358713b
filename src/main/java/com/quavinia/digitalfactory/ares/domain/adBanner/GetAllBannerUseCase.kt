/*
 * Passes the uic straight to the repository with no filtering or caching, and returns its Single
 * unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.adBanner

import com.quavinia.digitalfactory.ares.domain.station.InfoStation

import io.reactivex.Single

class GetAllBannerUseCase(private val repository: BannerRepository) {

    /**
     * Get list of banner
     */
    fun execute(uic: String): Single<List<InfoStation>> {
        return repository.getAllBanner(uic)
    }

}
