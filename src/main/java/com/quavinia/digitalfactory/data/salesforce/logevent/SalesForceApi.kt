/*
 * Retrofit definition of the endpoint that adds rows to a data extension asynchronously.
 */
package com.quavinia.digitalfactory.data.salesforce.logevent

import com.quavinia.digitalfactory.data.salesforce.EventListJson
import com.quavinia.digitalfactory.data.salesforce.EventResponseJson
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SalesForceApi {
    /**
     * The key fills {key} in the path, and returning Response means non-2xx replies do not throw.
     */
    @POST("/data/v1/async/dataextensions/key:{key}/rows")
    suspend fun logEvent(
        @Path("key") key: String,
        @Body eventJson: EventListJson
    ): Response<EventResponseJson>
}
