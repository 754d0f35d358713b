package com.quavinia.digitalfactory.ares.domain.chatBot

/**
 * Tap target of a hero card or card image.
 */
data class Tap(val type: String?, val value: String?)
