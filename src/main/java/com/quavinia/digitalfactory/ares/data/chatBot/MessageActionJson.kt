/*
 * Outgoing action payload whose locale defaults to "fr-FR" when not given.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class MessageActionJson(
    val type: String,
    val from: IdJson,
    val value: ValueJson,
    val locale: String = "fr-FR"
)
