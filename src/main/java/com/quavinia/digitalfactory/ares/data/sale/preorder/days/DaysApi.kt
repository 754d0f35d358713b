/*
 * Declares the Retrofit GET call that fetches pre-order days for one place, sending placeId and
 * evening as query parameters.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.days

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DaysApi {
    @GET("/API/PreOrder/Days")
    fun getAllDays(
        @Query("placeId") placeId: Int,
        @Query("evening") evening: Boolean
    ) : Single<List<DaysJson>>
}
