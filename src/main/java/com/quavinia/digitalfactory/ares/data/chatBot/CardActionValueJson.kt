/*
 * Wraps a single nullable action string, with data-class equality and copy.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class CardActionValueJson(
    val action: String?
)
