/*
 * Typing state with no fields, declared as a plain class rather than a data class.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

class OnTypingReceived : MessageModelState()
