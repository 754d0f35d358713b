package com.quavinia.digitalfactory.data.station.network

import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Client with the shared cache, the config's timeouts and the given interceptors, in order. When
 * the API URL setting is given, every request of the client goes to that address instead (same
 * path and query), so the fixed hosts (Salesforce, Application Insights, map) reach it too.
 */
fun OkHttpClient.Builder.buildHttpClient(
    cache: Cache,
    networkConfig: NetworkConfig,
    vararg interceptors: Interceptor,
): OkHttpClient {
    cache(cache)
    connectTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    readTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    writeTimeout(networkConfig.timeoutSeconds, TimeUnit.SECONDS)
    apiUrlOverride()?.toHttpUrlOrNull()?.let { target ->
        addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
    interceptors.forEach { addInterceptor(it) }
    return build()
}
