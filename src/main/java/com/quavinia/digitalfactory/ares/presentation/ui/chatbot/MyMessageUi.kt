/*
 * A chat list item holding one message text and its time, using the item_chat_bot_respond layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class MyMessageUi(val message: String, val time: String) : AbstractItem(R.layout.item_chat_bot_respond)
