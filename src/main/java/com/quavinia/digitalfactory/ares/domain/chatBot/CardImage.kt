/*
 * Holds an image's url, type and alt text plus an optional Tap, all nullable.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class CardImage (
         val url: String?,
         val type: String?,
         val alt: String?,
         val tap: Tap?)
