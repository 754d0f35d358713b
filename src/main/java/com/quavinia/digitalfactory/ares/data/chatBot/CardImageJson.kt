/*
 * Describes an image in HeroCardJson's images list; every field, including tap, may be null.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class CardImageJson(
    val url: String?,
    val type: String?,
    val alt: String?,
    val tap: TapJson?
)
