package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

/**
 * [HeroCardUi] represents an UI model wrapping list [HeroCardMessageUi] displayable
 * with the view holder.
 * @property list list of modified list of [HeroCardMessageUi]
 * @property isClicked boolean to know if the hero card is clicked
 */
data class HeroCardUi(
    val list: List<HeroCardMessageUi>,
    val isClicked: Boolean = true,
    val isWelcomeMessage: Boolean
) : AbstractItem(R.layout.item_chat_bot_hero_card)
