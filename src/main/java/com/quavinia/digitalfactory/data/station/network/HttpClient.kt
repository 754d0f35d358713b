package com.quavinia.digitalfactory.data.station.network

import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Client with the shared cache, the config's timeouts and the given interceptors, in order.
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
    interceptors.forEach { addInterceptor(it) }
    return build()
}
