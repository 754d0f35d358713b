/*
 * A chat list item pairing message text and time with action entries, drawn with
 * item_chat_bot_sender_action. By default, isFirst is true, there are no actions and state is 0.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class MessageActionTextUi(
    val message: String,
    val isFirst: Boolean = true,
    val time: String,
    val list: List<ActionUi> = listOf(),
    val state: Int = 0
) : AbstractItem(R.layout.item_chat_bot_sender_action)
