/*
 * Network-backed repository that loads a station's essentials page content through
 * EssentialPageContentApi and maps each JSON block to its domain form.
 */
package com.quavinia.digitalfactory.ares.data.essentials.stationInformation

import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialPageContent
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository
import io.reactivex.Single

class NetworkEssentialsPageContentRepository(
        private val api : EssentialPageContentApi
) : EssentialsPageContentRepository {
    override fun getStationEssentialPageContent(stationUic: String): Single<List<EssentialPageContent>> {
        // Mapping happens inside the Single, so it runs only after a successful response. An empty
        // response yields an empty list.
        return api.getStationEssentialsPageContent(stationUic).map {
            it.map { jsonEssentialPageContent ->
                jsonEssentialPageContent.toEssentialPageContent()
            }
        }
    }
}
