/*
 * Declares the Retrofit GET call that fetches a live map by numeric id, passing the token as a
 * query parameter.
 */
package com.garviro.sdk.core.internal.model.services

import com.garviro.sdk.core.model.entities.MapData

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface IMapService {

    @GET("livemaps/{id}")
    fun mapById(
        @Path("id") id: Int,
        @Query("token") token: String
    ): Single<MapData>

}
