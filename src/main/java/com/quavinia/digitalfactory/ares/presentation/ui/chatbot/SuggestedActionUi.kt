/*
 * Chat list item grouping HeroCardActionUi entries under a title and time, built on
 * item_chat_bot_suggested_action. isFirst is true unless a caller passes false.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class SuggestedActionUi(
    val title: String,
    val list: List<HeroCardActionUi>,
    val time: String,
    val isFirst: Boolean = true
) : AbstractItem(R.layout.item_chat_bot_suggested_action)
