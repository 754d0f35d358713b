/*
 * Pairs a list of chat activities with a non-null watermark string, and is Serializable.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import java.io.Serializable

data class MessageReceivedUi(
    val activities: List<MessageActivityUi>,
    val watermark: String,
) : Serializable
