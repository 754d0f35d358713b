/*
 * Wraps one non-null action string, read from the key action.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class ValueJson (
    val action: String
)
