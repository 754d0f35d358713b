/*
 * Hero card content with nullable texts, a tap target, a button list and an image list.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class HeroCardJson(
    val title: String?,
    val subtitle: String?,
    val text: String?,
    val tap: TapJson?,
    val buttons: List<CardActionJson>?,
    val images: List<CardImageJson>?
)
