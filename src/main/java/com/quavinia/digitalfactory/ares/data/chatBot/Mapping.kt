/*
 * Extension functions copy fields between JSON transfer classes and chat bot domain types, in
 * constructor order. Incoming JSON for bot status, hero cards, conversation starts, actions and
 * welcome or recap messages becomes domain objects. Nested taps, buttons and images go through the
 * smaller mappers here. Outgoing messages, action messages and events go the other way, each
 * wrapping its sender through toIdJson.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.quavinia.digitalfactory.ares.domain.chatBot.Action
import com.quavinia.digitalfactory.ares.domain.chatBot.CardAction
import com.quavinia.digitalfactory.ares.domain.chatBot.CardImage
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBot
import com.quavinia.digitalfactory.ares.domain.chatBot.HeroCard
import com.quavinia.digitalfactory.ares.domain.chatBot.Id
import com.quavinia.digitalfactory.ares.domain.chatBot.Message
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageAction
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageEvent
import com.quavinia.digitalfactory.ares.domain.chatBot.RecapMessage
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversation
import com.quavinia.digitalfactory.ares.domain.chatBot.Tap
import com.quavinia.digitalfactory.ares.domain.chatBot.Value
import com.quavinia.digitalfactory.ares.domain.chatBot.WelcomeMessage

/**
 * A missing availability flag becomes false, so the bot counts as unavailable unless the JSON says
 * otherwise.
 */
fun ChatBotJson.toChatBot() = ChatBot(
    isBotAvailable ?: false,
    directLineKey
)

/**
 * Null tap, button or image lists stay null rather than becoming empty lists.
 */
fun HeroCardJson.toHeroCard() = HeroCard(
    title,
    subtitle,
    text,
    tap?.toTap(),
    buttons?.map { it.toCardAction() },
    images?.map { it.toCardImage() }
)


fun CardActionJson.toCardAction() = CardAction(
    title,
    type,
    text,
    value,
    displayText,
    image
)

fun CardImageJson.toCardImage() = CardImage(
    url,
    type,
    alt,
    tap?.toTap()

)

fun TapJson.toTap() =
    Tap(
        type,
        value
    )

fun StartConversationJson.toStartConversation() = StartConversation(
    conversationId,
    token,
    expiresIn,
    streamUrl
)

fun Message.toMessageJson() = MessageJson(
    type,
    from.toIdJson(),
    text,
    locale
)

fun MessageAction.toMessageActionJson() = MessageActionJson(
    type,
    from.toIdJson(),
    value.toValueJson(),
    locale
)

fun Id.toIdJson() = IdJson(
    id
)

fun Value.toValueJson() = ValueJson(
    action
)

fun MessageEvent.toMessageEventJson() = MessageEventJson(
    type,
    from.toIdJson(),
    name,
    value,
    locale
)

fun ActionJson.toAction() = Action(
    type,
    title,
    image,
    text,
    value
)

/**
 * Each null field becomes an empty string, so the domain message never carries null text.
 */
fun WelcomeMessageJson.toWelcomeMessage() = WelcomeMessage(
    title ?: "",
    text ?: "",
    footer ?: ""
)

/**
 * The action string comes from action.value.action and falls back to an empty string if any link
 * in that chain is null.
 */
fun RecapMessageJson.toRecapMessage() = RecapMessage(
    property ?: "",
    value ?: "",
    type ?: "",
    action?.value?.action ?: ""
)
