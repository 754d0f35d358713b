/*
 * Wraps a BaseDataJson with a type tag that defaults to BASE_TYPE.
 */
package com.quavinia.digitalfactory.data.azurelogs

internal data class LogDataJson(
    val baseType: String = BASE_TYPE,
    val baseData: BaseDataJson
)
