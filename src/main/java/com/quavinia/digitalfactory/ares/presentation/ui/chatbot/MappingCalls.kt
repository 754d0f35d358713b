package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.domain.chatBot.Action
import com.quavinia.digitalfactory.ares.domain.chatBot.CardAction
import com.quavinia.digitalfactory.ares.domain.chatBot.HeroCard

/*
 * The chat bot mappings in the form ChatBotViewModel calls them: the value to map as first
 * argument instead of as receiver.
 */

fun toMyMessageTextUi(message: String) = message.toMyMessageTextUi()

fun toMessageTextUi(message: String, time: String) = message.toMessageTextUi(time)

fun toAdaptiveCardTextUi(message: String, time: String) = message.toAdaptiveCardTextUi(time)

fun toActionMessage(action: Action) = action.toActionMessage()

fun toActionMessage(message: String, time: String, list: List<ActionUi>) = message.toActionMessage(time, list)

fun toHeroCardUi(heroCards: List<HeroCard>, isWelcomeMessage: Boolean) = heroCards.toHeroCardUi(isWelcomeMessage)

fun toSuggestedActionUi(actions: List<CardAction>, title: String) = actions.toSuggestedActionUi(title)
