/*
 * Converts chatbot domain models into UI models for the chat screen, turning each null string into
 * an empty string so the UI layer gets non-null values. Most mappers that build timed items stamp
 * them with todayTime().toHours() at the moment of mapping. The text-message and action-message
 * mappers take the time from the caller instead. Hero cards map through a chain: the card maps its
 * buttons, images and tap through the per-item mappers below.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.domain.chatBot.Action
import com.quavinia.digitalfactory.ares.domain.chatBot.CardAction
import com.quavinia.digitalfactory.ares.domain.chatBot.CardImage
import com.quavinia.digitalfactory.ares.domain.chatBot.HeroCard
import com.quavinia.digitalfactory.ares.domain.chatBot.RecapMessage
import com.quavinia.digitalfactory.ares.domain.chatBot.StationMapMessage
import com.quavinia.digitalfactory.ares.domain.chatBot.Tap
import com.quavinia.digitalfactory.ares.domain.chatBot.WelcomeMessage

/**
 * Unlike toMessageTextUi, the time is taken from the clock at call time rather than passed in.
 */
fun String.toMyMessageTextUi() = MyMessageUi(this, todayTime().toHours())

fun String.toMessageTextUi(time: String): MessageTextUi = MessageTextUi(this, time=time)

/**
 * Strips every "\n" before wrapping, so "a\nb" becomes "ab"; other whitespace is kept.
 */
fun String.toAdaptiveCardTextUi(time: String): AdaptiveCardMessageUi = AdaptiveCardMessageUi(this.replace("\n", ""), time=time)
/**
 * A missing image or value becomes an empty string.
 */
fun Action.toActionMessage(): ActionUi = ActionUi(url = this.image?:"", action = this.value?:"")

fun String.toActionMessage(time:String, list:List<ActionUi>): MessageActionTextUi = MessageActionTextUi(this, time = time, list = list)

/**
 * The flag is passed through unchanged, and each card gets its own time stamp inside
 * toHeroCardMessageUi.
 */
fun List<HeroCard>.toHeroCardUi(isWelcomeMessage:Boolean): HeroCardUi{
    val list = this.map {
        it.toHeroCardMessageUi()
    }
    return HeroCardUi(list = list, isWelcomeMessage = isWelcomeMessage)
}

/**
 * A null tap becomes TapUi("", ""), and null button or image lists become empty mutable lists.
 */
fun HeroCard.toHeroCardMessageUi():HeroCardMessageUi{
    return HeroCardMessageUi(
        time = todayTime().toHours(),
        title = this.title?:"",
        subtitle = this.subtitle?:"",
        text = this.text?:"",
        tapUi = this.tap?.toTapUi()?: TapUi("", ""),
        buttons = this.buttons?.map {
            it.toHeroCardActionUi()
        }?.toMutableList() ?: mutableListOf(),
        images = this.images?.map {
            it.toHeroCardImageUi()
        }?.toMutableList() ?: mutableListOf()
    )
}

/**
 * Each null field becomes an empty string.
 */
fun CardAction.toHeroCardActionUi():HeroCardActionUi{
    return HeroCardActionUi(
        title = this.title?:"",
        type = this.type?:"",
        text = this.text?:"",
        value = this.value?:"",
        displayText = this.displayText ?:"",
        image = this.image?:""
    )
}

/**
 * A null tap falls back to TapUi("", ""), the same as in a hero card.
 */
fun CardImage.toHeroCardImageUi():HeroCardImageUi{
    return HeroCardImageUi(
        url = this.url?:"",
        type = this.type?:"",
        alt = this.alt?:"",
        tapUi = this.tap?.toTapUi()?: TapUi("", "")

    )
}

fun Tap.toTapUi():TapUi{
    return TapUi(
        type = this.type?:"",
        value = this.value?:""
    )
}

/**
 * Reuses the hero-card action mapping, so suggested actions get the same empty-string defaults.
 */
fun List<CardAction>.toSuggestedActionUi(title:String):SuggestedActionUi{
    val list = this.map {
        it.toHeroCardActionUi()
    }
    return SuggestedActionUi(
        title = title,
        list = list,
        time = todayTime().toHours()
    )
}

/**
 * Fields are copied as they are, with no null fallbacks.
 */
fun WelcomeMessage.toWelcomeMessageUi():WelcomeMessageUi{
    return WelcomeMessageUi(
        title = this.title,
        text = this.text,
        footer = this.footer
    )
}

fun RecapMessage.toRecapMessageUi():RecapMessageUi{
    return RecapMessageUi(
        title = this.title,
        value = this.value,
        action = this.action
    )
}

/**
 * Only the title is kept; value and action are dropped.
 */
fun RecapMessage.toHeaderRecapMessageUi():HeaderRecapMessageUi{
    return HeaderRecapMessageUi(
        title = this.title
    )
}

fun RecapMessage.toSubTitleRecapMessageUi():SubTitleRecapMessageUi{
    return SubTitleRecapMessageUi(
        title = this.title
    )
}

/**
 * Reads the capitalized domain fields, and each null becomes an empty string.
 */
fun StationMapMessage.toUi(): StationMapMessageUi {
    return StationMapMessageUi(
        uic = this.UIC?:"",
        stationName = this.StationName?:"",
        buttonText = this.ButtonText?:"",
        time = todayTime().toHours()
    )
}
