/*
 * Data source that returns the short-term info entries for a uic as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.shortTermInformations

import io.reactivex.Single

interface ShortTermInfoRepository {

    fun  getAllShortTermInfo(uic: String): Single<List<ShortTermInfoService>>

}
