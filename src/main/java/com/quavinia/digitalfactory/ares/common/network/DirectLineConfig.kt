package com.quavinia.digitalfactory.ares.common.network

/**
 * System property that points the chatbot's Direct Line API elsewhere (a test's local back end).
 */
const val DIRECT_LINE_URL_PROPERTY = "ares.directline.baseUrl"

private const val DIRECT_LINE_BASE_URL = "https://directline.botframework.com/v3/directline/"

/**
 * Base URL of the Direct Line API: the setting when given, else the Bot Framework host.
 */
fun directLineBaseUrl(): String {
    val url = System.getProperty(DIRECT_LINE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DIRECT_LINE_BASE_URL
    return if (url.endsWith("/")) url else "$url/"
}
