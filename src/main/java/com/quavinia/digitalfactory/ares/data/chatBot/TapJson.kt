/*
 * Two nullable strings, type and value, neither with a default.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class TapJson (
    val type: String?,
    val value: String?
)
