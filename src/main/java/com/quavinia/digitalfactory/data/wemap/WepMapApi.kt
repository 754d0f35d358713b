/*
 * Shared contract that lets either endpoint interface serve the repository by uic.
 */
package com.quavinia.digitalfactory.data.wemap

import retrofit2.http.Path

interface WepMapApi {
    suspend fun getMapId(
        @Path("uic") uic: String
    ): MapResponseData
}
