package com.quavinia.digitalfactory.ares.data.chatBot

/**
 * These are public top-level constants, so any file can use them without a class qualifier.
 */
const val MESSAGE_TYPE = "message"
const val TYPING_TYPE = "typing"
