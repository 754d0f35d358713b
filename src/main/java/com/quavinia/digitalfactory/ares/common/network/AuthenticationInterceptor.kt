package com.quavinia.digitalfactory.ares.common.network

import okhttp3.Interceptor
import okhttp3.Response

internal const val AUTHORIZATION_HEADER = "Authorization"

internal fun bearer(token: String) = "Bearer $token"

/**
 * Adds the access token that [accessToken] gives at the time of each call; no header when it is
 * empty (signed out).
 */
class AuthenticationInterceptor(private val accessToken: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accessToken()
        val request = if (token.isEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header(AUTHORIZATION_HEADER, bearer(token)).build()
        }
        return chain.proceed(request)
    }
}
