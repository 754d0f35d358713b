/*
 * Singleton holder of two mutable, nullable floats, dX and dY, both starting null.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import javax.inject.Singleton

@Singleton
class MovableButtonChatbotManager(var dX: Float? = null, var dY: Float? = null) {
}
