/*
 * A chat list item showing one text message and its time, inflated from item_chat_bot_sender;
 * isFirst defaults to true.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class MessageTextUi(val message: String, val isFirst: Boolean = true, val time: String) : AbstractItem(
    R.layout.item_chat_bot_sender)
