package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * A top-level constant, usable without any ChatBotViewModel instance.
 */
const val OPEN_TYPE = "onOpen"
