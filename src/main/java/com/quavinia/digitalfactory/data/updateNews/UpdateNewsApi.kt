/*
 * Declares the Retrofit call that fetches the new-features list for a device type and version.
 */
package com.quavinia.digitalfactory.data.updateNews

import retrofit2.http.GET
import retrofit2.http.Query

interface UpdateNewsApi {

    @GET("/API/V1/NewFeaturesList")
    suspend fun getUpdateNewsApi(@Query("deviceType") deviceType: Int = 1, @Query("version") version: String) : List<UpdateNewsJson>

}
