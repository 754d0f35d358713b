/*
 * Holds one log entry's message text, severity level and property set.
 */
package com.quavinia.digitalfactory.data.azurelogs

internal data class BaseDataJson(
    val message: String,
    val severityLevel: Int,
    val properties: PropertyJson
)
