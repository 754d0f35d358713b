/*
 * Outer log envelope: name and iKey default to constants, and the caller supplies time.
 */
package com.quavinia.digitalfactory.data.azurelogs

internal data class LogJson(
    val name: String = LOG_NAME,
    val time: String,
    val iKey: String = I_KEY,
    val data: LogDataJson
)
