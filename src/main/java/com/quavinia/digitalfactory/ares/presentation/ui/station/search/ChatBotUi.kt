/*
 * Holds whether the chatbot is enabled and its direct-line key.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

class ChatBotUi(val isBotEnabled: Boolean, val directLineKey: String)
