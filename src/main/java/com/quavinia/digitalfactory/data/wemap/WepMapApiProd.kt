/*
 * Variant whose GET path places the uic under a fixed customer live-maps prefix.
 */
package com.quavinia.digitalfactory.data.wemap

import retrofit2.http.GET
import retrofit2.http.Path

interface WepMapApiProd : WepMapApi {
    @GET("customers/sncf/livemaps/{uic}")
    override suspend fun getMapId(
        @Path("uic") uic: String,
    ): MapResponseData
}
