/*
 * Immutable chat message holding a type, a sender, the text and a locale that defaults to fr-FR.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class Message(val type: String, val from: Id, val text: String,
                   val locale: String = "fr-FR")
