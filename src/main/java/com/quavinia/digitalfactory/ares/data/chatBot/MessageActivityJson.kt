/*
 * Holds one activity as received, with every field nullable except two flags that default to
 * false; implementing Serializable lets instances go through Java serialization.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

/**
 * attachments is typed List<Any>, so its entries stay untyped here.
 */
data class MessageActivityJson (
    val type: String?,
    val id: String?,
    val timestamp: String?,
    val localTimestamp: String?,
    val channelId: String?,
    val from: IdJson?,
    val conversation: IdJson?,
    val text: String?,
    val inputHint: String?,
    val replyToId: String?,
    val attachmentLayout: String?,
    val FeedbackActions: List<ActionJson>?,
    val attachments: List<Any>?,
    val suggestedActions: SuggestedActionJson?,
    val IsCall: Boolean = false,
    val IsUserGreetingActivity: Boolean = false,
    val PhoneNumberPromptTitle: String?,
    val PhoneNumberRepromptSubTitle: String?,
    val PhoneNumberActionValue: String?

) : Serializable
