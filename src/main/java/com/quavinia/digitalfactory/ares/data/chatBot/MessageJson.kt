/*
 * Text message payload, where only the locale has a default, "fr-FR".
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

data class MessageJson(
    val type: String,
    val from: IdJson,
    val text: String,
    val locale: String = "fr-FR"
): Serializable
