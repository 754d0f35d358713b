/*
 * Immutable welcome content made of a title, body text and footer.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class WelcomeMessage(
    val title:String,
    val text:String,
    val footer:String
)
