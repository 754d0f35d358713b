/*
 * Parsed reply body holding only the item count the service reports receiving.
 */
package com.quavinia.digitalfactory.data.azurelogs

internal data class LogResponseJson(
    val itemsReceived: Int,
)
