/*
 * Declares building search as a Retrofit GET on buildings/search, sending the bounding box and map
 * id as query parameters and returning one page of buildings.
 */
package com.garviro.sdk.map.internal.model.services

import com.garviro.sdk.core.internal.model.entities.PaginationContainer
import com.garviro.sdk.map.internal.model.entities.BuildingData
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface IBuildingService {
    @GET("buildings/search")
    fun buildings(@Query("bbox") coordinatesList: String,
        @Query("livemap") mapID: Int
    ): Single<PaginationContainer<BuildingData>>
}
