/*
 * Retrofit call that posts credentials to /v2/token and returns the parsed token body, throwing on
 * non-2xx replies.
 */
package com.quavinia.digitalfactory.data.salesforce.token

import com.quavinia.digitalfactory.data.salesforce.ApiTokenJson
import com.quavinia.digitalfactory.data.salesforce.SalesForceCredentialsJson
import retrofit2.http.Body
import retrofit2.http.POST

interface SalesForceTokenApi {
    @POST("/v2/token")
    suspend fun refreshAccessToken(@Body credentials: SalesForceCredentialsJson): ApiTokenJson
}
