package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * [HeroCardMessageUi] represents a single hero card message in the UI, wrapped by [HeroCardUi].
 *
 * @param buttons the actions of the hero card.
 * @param images the images of the hero card.
 */
data class HeroCardMessageUi(
    val time: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val tapUi: TapUi,
    val buttons: MutableList<HeroCardActionUi>,
    val images: MutableList<HeroCardImageUi>
)
