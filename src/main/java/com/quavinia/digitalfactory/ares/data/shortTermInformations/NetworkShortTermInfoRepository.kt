/*
 * Loads all short-term information for one uic from the API and maps each list item to the domain
 * type.
 */
package com.quavinia.digitalfactory.ares.data.shortTermInformations

import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService
import io.reactivex.Single

class NetworkShortTermInfoRepository(private val api: ShortTermInformationsApi) : ShortTermInfoRepository {

    /**
     * The outer map transforms the Single's value, and the inner one is List.map, which keeps item
     * order; an empty list stays empty.
     */
    override fun getAllShortTermInfo(uic: String): Single<List<ShortTermInfoService>> =
            api.getAllTermInformations(uic)
                    .map { response ->
                        response.map { it.toShortTermInfoService() }
                    }

}
