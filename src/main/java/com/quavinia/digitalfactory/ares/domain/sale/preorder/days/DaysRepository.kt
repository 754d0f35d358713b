/*
 * Abstracts where the days for a place come from, returning them once as a list through a Single.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.days

import io.reactivex.Single

interface DaysRepository {
    fun getDays(placeId: Int, evening: Boolean): Single<List<Days>>
}
