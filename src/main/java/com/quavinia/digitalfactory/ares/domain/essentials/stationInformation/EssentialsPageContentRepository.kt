/*
 * Contract for loading all page entries for a station as one Single.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.stationInformation

import io.reactivex.Single

interface EssentialsPageContentRepository {
    fun getStationEssentialPageContent(stationUic: String): Single<List<EssentialPageContent>>
}
