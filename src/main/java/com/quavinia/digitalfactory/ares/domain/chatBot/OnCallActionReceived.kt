/*
 * A MessageModelState that carries the title, the subtitle and the action string of a call action.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnCallActionReceived(
    val title: String,
    val subTitle: String,
    val action: String
) : MessageModelState()
