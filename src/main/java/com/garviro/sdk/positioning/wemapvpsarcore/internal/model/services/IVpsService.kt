/*
 * Declares the Retrofit calls to the VPS server, each returned as an RxJava Single: a multipart
 * upload that answers with a GeoPose, and downloads of the level list and of the coverage.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.services

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.Coverage
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VpsLevel

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface IVpsService {

    /**
     * Asks for version 2 of the geopose JSON media type, which is parsed into GeoPose.
     */
    @Headers("Accept: application/vnd.geopose+json; version=2")
    @POST("geopose")
    fun geopose(@Body body: MultipartBody): Single<GeoPose>

    @GET("levels")
    fun levels(): Single<List<VpsLevel>>

    @GET("coverage")
    fun coverage(): Single<Coverage>
}
