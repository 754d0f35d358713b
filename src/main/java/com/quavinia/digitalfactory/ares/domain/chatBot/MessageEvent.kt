/*
 * Event message with a name and a string value, where type defaults to "event" and locale defaults
 * to fr-FR.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class MessageEvent(val type: String = "event", val from: Id, val name: String, val value: String,
                        val locale: String = "fr-FR")
