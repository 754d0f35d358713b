/*
 * Retrofit call that posts one LogJson to /v2/track and returns the raw HTTP response.
 */
package com.quavinia.digitalfactory.data.azurelogs

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogApi {

    @POST("/v2/track")
    suspend fun sendLog(@Body log: LogJson): Response<LogResponseJson>
}
