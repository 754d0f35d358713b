/*
 * Declares station reads: the whole list, or one station by uic.
 */
package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Single

interface StationRepository {

    fun getAllStation(): Single<List<Station>>
    fun getStationByUic(uic: String): Single<Station>

}
