package com.quavinia.digitalfactory.data.station.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API token and the JSON accept header to every request.
 */
class HeaderInterceptor(private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .header("Accept", "application/json")
                .build()
        )
}
