package com.quavinia.digitalfactory.data.station.network

/**
 * Setting (Java system property, or the environment variable of the same meaning) that points the
 * API and PIV base URLs, and every other host the app's HTTP clients call (see buildHttpClient),
 * at another address, e.g. a local stand-in: -Dappligares.api.url=http://127.0.0.1:8080/
 */
const val API_URL_PROPERTY = "appligares.api.url"
private const val API_URL_ENV = "APPLIGARES_API_URL"

private const val DEFAULT_TIMEOUT_SECONDS = 30L

/**
 * Where the back end of one build environment is and how to call it.
 */
data class NetworkConfig(
    val baseUrl: String,
    val token: String,
    val timeoutSeconds: Long = DEFAULT_TIMEOUT_SECONDS,
)

/**
 * The config of this build environment ("PROD", "PREPROD", "QUALIF", "DEV"; anything else is
 * taken as PROD); isPiv gives the config of the train boards back end.
 */
internal fun apiUrlOverride(): String? = System.getProperty(API_URL_PROPERTY) ?: System.getenv(API_URL_ENV)

fun String.toNetworkConfig(isPiv: Boolean = false): NetworkConfig {
    val override = apiUrlOverride()
    val baseUrl = override?.let { if (it.endsWith("/")) it else "$it/" } ?: when (uppercase()) {
        "DEV" -> if (isPiv) "https://piv-dev.example/" else "https://api-dev.example/"
        "QUALIF" -> if (isPiv) "https://piv-qualif.example/" else "https://api-qualif.example/"
        "PREPROD" -> if (isPiv) "https://piv-preprod.example/" else "https://api-preprod.example/"
        else -> if (isPiv) "https://piv.example/" else "https://api.example/"
    }
    return NetworkConfig(
        baseUrl = baseUrl,
        token = if (isPiv) "YOUR_PIV_API_TOKEN" else "YOUR_API_TOKEN",
    )
}
