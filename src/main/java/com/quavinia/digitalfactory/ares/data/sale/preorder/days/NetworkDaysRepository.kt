/*
 * Implements DaysRepository over DaysApi: the call's Single is mapped so each DaysJson becomes a
 * Days via toDays, keeping list order, while API errors pass through unchanged.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.days

import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.Days
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository
import io.reactivex.Single

class NetworkDaysRepository(private val api: DaysApi) : DaysRepository {
    override fun getDays(placeId: Int, evening: Boolean): Single<List<Days>> {
        return api.getAllDays(placeId,evening).map { days: List<DaysJson> ->
            days.map { days -> days.toDays() }
        }
    }
}
