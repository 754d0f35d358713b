/*
 * Retrofit endpoint that fetches app version data, sending the Android device type as a query
 * parameter by default.
 */
package com.quavinia.digitalfactory.data.appversion

import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionApi {
    @GET("/API/V2/AppVersions")
    suspend fun getAppVersionServices(
        @Query("deviceType") deviceType: Int = ANDROID_DEVICE_TYPE,
    ): AppVersionJson
}
