/*
 * Adds an Accept header asking for JSON to each request before passing it down the chain.
 */
package com.quavinia.digitalfactory.ares.common.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every API for JSON.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value set earlier, so this interceptor's value wins.
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
