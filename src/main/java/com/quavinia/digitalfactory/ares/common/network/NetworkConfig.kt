package com.quavinia.digitalfactory.ares.common.network

/**
 * System property that points the main API at another host (a local stand-in server, for
 * instance "http://127.0.0.1:8080/"). It wins over the environment's own URL.
 */
const val BASE_URL_PROPERTY = "ares.api.baseUrl"

private const val PROD_BASE_URL = "https://api.stations.example/"

/**
 * Settings of the main API client.
 */
data class NetworkConfig(
    val environment: String,
    val baseUrl: String,
    val timeoutSeconds: Long = 30L,
    val isLoggingEnabled: Boolean = false
)

/**
 * The config of the environment this string names; only "PROD" is known.
 */
fun String.toNetworkConfig(): NetworkConfig {
    val baseUrl = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
        ?: when (this) {
            "PROD" -> PROD_BASE_URL
            else -> throw IllegalArgumentException("Unknown environment: $this")
        }
    return NetworkConfig(
        environment = this,
        baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/",
        isLoggingEnabled = this != "PROD"
    )
}
