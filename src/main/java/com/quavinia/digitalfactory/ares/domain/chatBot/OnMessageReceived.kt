/*
 * Text message state with a type string, where actions default to an empty list.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnMessageReceived(
    val message: String,
    val type: String,
    val actions: List<Action> = emptyList()
) : MessageModelState()
