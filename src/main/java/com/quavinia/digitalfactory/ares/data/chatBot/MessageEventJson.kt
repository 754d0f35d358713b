/*
 * Outgoing event payload: type defaults to "event" and locale to "fr-FR".
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

data class MessageEventJson(
    val type: String = "event",
    val from: IdJson,
    val name: String,
    val value: String,
    val locale: String = "fr-FR"
) : Serializable
