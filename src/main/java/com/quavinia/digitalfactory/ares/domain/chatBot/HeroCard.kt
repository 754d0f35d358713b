/*
 * Holds nullable text fields, an optional Tap and nullable lists of CardAction buttons and
 * CardImage images.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class HeroCard(val title:String?, val subtitle:String?, val text: String?, val tap: Tap?, val buttons:List<CardAction>?, val images:List<CardImage>?)
