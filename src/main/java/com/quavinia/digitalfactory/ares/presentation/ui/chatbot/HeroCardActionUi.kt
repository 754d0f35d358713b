package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * [HeroCardActionUi] represents the actions of an hero card in the UI.
 *
 * @param title the title of the action.
 * @param type the type of the action.
 * @param text the text of the action.
 * @param value the value of the action.
 * @param displayText the text displayed for the action.
 * @param image the image of the action.
 */
data class HeroCardActionUi(
    val title: String,
    val type: String,
    val text: String,
    val value: Any,
    val displayText: String,
    val image: String
)
