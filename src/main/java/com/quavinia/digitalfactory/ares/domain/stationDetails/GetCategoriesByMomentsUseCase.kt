package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

/**
 * The POI categories found in the given moments, each once, in first-seen order.
 */
open class GetCategoriesByMomentsUseCase {
    open fun execute(moments: List<Moment>): Single<List<String>> {
        return Single.fromCallable {
            moments.flatMap { moment -> moment.poiList.map { it.groupName } }.distinct()
        }
    }
}
