/*
 * Retrofit endpoints for the pre-order account flows; login and register wrap the raw Response in
 * a Single so callers can read error bodies, while password reset only signals completion.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationApi {

    @POST("/API/PreOrder/Login")
    fun authenticate(@Body credentials: LoginCredentialsJson): Single<Response<ApiTokenJson>>

    /**
     * Returns a plain Call rather than an Rx type so it can be executed synchronously, and the
     * token travels as a query parameter, not a body.
     */
    @POST("/API/PreOrder/RefreshToken")
    fun refreshToken(@Query(value="refreshToken") refreshToken: String): Call<ApiTokenJson>

    @POST("/API/PreOrder/Register")
    fun register(@Body registerInfo: RegisterJson): Single<Response<ApiTokenJson>>

    @POST("/API/PreOrder/ResetPassword")
    fun resetPassword(@Body resetPasswordJson: ResetPasswordJson): Completable
}
