/*
 * Holds six nullable fields; value is typed Any?, so readers must check its runtime type.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class CardAction(val title:String?, val type:String?, val text: String?, val value: Any?, val displayText:String?, val image:String?)
