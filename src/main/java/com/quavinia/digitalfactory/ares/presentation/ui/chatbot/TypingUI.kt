/*
 * Chat list item built on the item_chat_bot_sender_action layout; since time has a default, it can
 * be built with no arguments.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class TypingUI(
    val time: String = ""
) : AbstractItem(R.layout.item_chat_bot_sender_action)
