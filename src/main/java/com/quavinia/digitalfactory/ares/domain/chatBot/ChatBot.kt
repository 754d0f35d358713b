/*
 * Pairs an enabled flag with a directLineKey string, neither nullable.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class ChatBot (val isBotEnabled: Boolean, val directLineKey:String)
