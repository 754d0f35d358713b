/*
 * Declares where lists of InfoStation come from, looked up by a uic string.
 */
package com.quavinia.digitalfactory.ares.domain.adBanner

import com.quavinia.digitalfactory.ares.domain.station.InfoStation

import io.reactivex.Single

interface BannerRepository {
    fun getAllBanner(uic: String): Single<List<InfoStation>>
}
