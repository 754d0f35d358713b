/*
 * Variant whose GET path is the bare uic, resolved against the client's base URL.
 */
package com.quavinia.digitalfactory.data.wemap

import retrofit2.http.GET
import retrofit2.http.Path

interface WepMapApiQualif : WepMapApi {
    @GET("{uic}")
    override suspend fun getMapId(
        @Path("uic") uic: String,
    ): MapResponseData
}
