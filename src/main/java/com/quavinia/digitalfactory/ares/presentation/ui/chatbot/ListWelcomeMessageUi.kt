package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

/**
 * [ListWelcomeMessageUi] represents an UI model wrapping a list of [WelcomeMessageUi] displayable
 * with the view holder.
 * @see WelcomeMessageUi
 * @property list list of [WelcomeMessageUi]
 */
data class ListWelcomeMessageUi(
    val list: List<WelcomeMessageUi>
) : AbstractItem(R.layout.item_chat_welcome_message)
