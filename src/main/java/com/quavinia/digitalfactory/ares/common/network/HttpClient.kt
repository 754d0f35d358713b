package com.quavinia.digitalfactory.ares.common.network

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Builds a client with the cache, the config's timeouts and the common headers; the interceptor
 * and the authenticator, when given, add and renew an access token.
 */
fun OkHttpClient.Builder.buildHttpClient(
    cache: Cache,
    networkConfig: NetworkConfig,
    interceptor: Interceptor? = null,
    authenticator: Authenticator? = null
): OkHttpClient {
    cache(cache)
    connectTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    readTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    writeTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    addInterceptor(HeaderInterceptor())
    interceptor?.let { addInterceptor(it) }
    authenticator?.let { authenticator(it) }
    if (networkConfig.isLoggingEnabled) {
        addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
    return build()
}
