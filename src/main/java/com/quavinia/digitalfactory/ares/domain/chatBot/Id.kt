package com.quavinia.digitalfactory.ares.domain.chatBot

/**
 * Identifier of a conversation member or of a sent activity.
 */
data class Id(val id: String)
