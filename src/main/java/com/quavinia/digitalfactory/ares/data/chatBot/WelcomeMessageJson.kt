/*
 * One item of a WelcomeMessageCard array, and all three texts may be null.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class WelcomeMessageJson (
    val title: String?,
    val text: String?,
    val footer: String?
)
