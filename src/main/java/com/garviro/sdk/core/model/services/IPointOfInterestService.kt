/*
 * Declares the Retrofit calls for points of interest: a paginated search by live map id and a raw
 * image download.
 */
package com.garviro.sdk.core.model.services

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.model.entities.PaginationContainer
import com.garviro.sdk.core.model.entities.PointOfInterest

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

//POI related

interface IPointOfInterestService {

    @GET("pinpoints/search")
    fun pointsOfInterestById(
        @Query("livemap") id: Int,
        @Query("limit") limit: Int = CoreConstants.DEFAULT_POIS_LIMIT
    ): Single<PaginationContainer<PointOfInterest>>

    @GET
    fun poiImage(@Url imageURL: String): Single<ResponseBody>
}
