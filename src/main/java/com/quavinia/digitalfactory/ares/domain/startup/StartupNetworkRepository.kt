/*
 * Remote contract for startup data, where the stream version, the stations and the categories each
 * arrive as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.station.Category
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

import io.reactivex.Single

interface StartupNetworkRepository {
    fun getStreamVersion(): Single<StreamVersion>
    fun getAllStations(): Single<List<Station>>
    fun getAllCategories(): Single<List<Category>>
}
