/*
 * Declares a parameterless Retrofit GET endpoint that returns the account record as a Single.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.quavinia.digitalfactory.ares.data.sale.AccountBimJson

import io.reactivex.Single

import retrofit2.http.GET

interface PreOrderContactApi {
    @GET("/API/PreOrder/me")
    fun getAccountBim(): Single<AccountBimJson>
}
