/*
 * Same shape as Message, but it carries a Value payload instead of text, and its locale also
 * defaults to fr-FR.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class MessageAction(val type: String, val from: Id, val value: Value,
                         val locale: String = "fr-FR")
