/*
 * Retrofit endpoint that returns every short-term information item for a uic placed in the URL
 * path.
 */
package com.quavinia.digitalfactory.ares.data.shortTermInformations

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShortTermInformationsApi {

    @GET("/API/PIV/ShortTermInformations/{uic}")
    fun getAllTermInformations(@Path("uic") uic: String): Single<List<ShortTermInformationJson>>
}
