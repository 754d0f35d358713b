package com.quavinia.digitalfactory.data.station.network

import com.quavinia.digitalfactory.data.salesforce.SalesForceCredentialsJson
import com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi
import com.quavinia.digitalfactory.data.salesforce.token.SessionManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Salesforce access token to each request, asking the token API for a new one when none
 * is held yet or the held one has expired.
 */
class AuthInterceptor(
    private val salesForceTokenApi: SalesForceTokenApi,
    private val sessionManager: SessionManager = SessionManager(),
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = synchronized(this) {
            if (sessionManager.accessToken == null || sessionManager.isAccessTokenExpired()) {
                val newToken = runBlocking {
                    salesForceTokenApi.refreshAccessToken(SalesForceCredentialsJson.initialValue)
                }
                sessionManager.updateAccessToken(newToken.accessToken, newToken.expiresIn)
            }
            sessionManager.accessToken
        }
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
