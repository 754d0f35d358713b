/*
 * Converts domain authentication types to and from their Gson wire shapes. A failed Retrofit
 * response becomes a domain error by chaining parseError into toAuthenticationError.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ApiToken
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.AuthenticationError
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginCredentials
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterInfo
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPassword
import java.io.Reader
import retrofit2.Response

fun LoginCredentials.toJson() = LoginCredentialsJson(email, pwd)
fun RegisterInfo.toJson() = RegisterJson(email, pwd, firstName, phone)
fun ApiTokenJson.toApiKey() = ApiToken(accessToken, refreshToken)

fun ResetPassword.toJson() = ResetPasswordJson(email)

/**
 * Reads the error body as a one-shot stream, so it can be parsed once per response; callers in the
 * repository use it only when isSuccessful is false.
 */
fun Response<*>.parseError(): AuthenticationErrorJson {
    return errorBody()!!.charStream().fromJson()
}

/**
 * Reified T hands Gson the concrete class at runtime; a fresh Gson instance is built on each call.
 */
inline fun <reified T> Reader.fromJson(): T = Gson().fromJson(this, T::class.java)

/**
 * A missing or null error field becomes an empty message.
 */
fun AuthenticationErrorJson.toAuthenticationError() = AuthenticationError(error ?: "")
