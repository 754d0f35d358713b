/*
 * Wraps one nullable action string.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class CardActionValue  (val action:String?)
