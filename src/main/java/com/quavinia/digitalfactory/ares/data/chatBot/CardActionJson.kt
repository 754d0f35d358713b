/*
 * Six nullable fields; value is typed Any?, so it accepts any shape.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class CardActionJson(
    val title: String?,
    val type: String?,
    val text: String?,
    val value: Any?,
    val displayText: String?,
    val image: String?
)
