package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * [HeroCardImageUi] represents the images of an hero card in the UI.
 *
 * @param url the url of the image.
 * @param type the type of the image.
 * @param alt the alt of the image.
 * @param tapUi the action of the image.
 */
data class HeroCardImageUi(
    val url: String,
    val type: String,
    val alt: String,
    val tapUi: TapUi
)
