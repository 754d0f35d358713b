/*
 * Retrofit call fetching the app version record for a numeric device type, which is sent as a
 * query parameter.
 */
package com.quavinia.digitalfactory.ares.data.appversions

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionsApi {
    @GET("/API/V2/AppVersions")
    fun getAppVersionServices(@Query("deviceType") deviceType : Int ) : Single<AppversionsJson>

}
