/*
 * Holds one activity as a flat record in which every field except IsCall is nullable, so any code
 * that reads it must handle values that are absent.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

/**
 * IsCall defaults to false, but the parameters after it have no defaults, so leaving it out needs
 * named arguments.
 */
data class MessageActivity(
    val type: String?,
    val id: String?,
    val timestamp: String?,
    val localTimestamp: String?,
    val channelId: String?,
    val from: Id?,
    val conversation: Id?,
    val text: String?,
    val inputHint: String?,
    val replyToId: String?,
    val attachmentLayout: String?,
    val FeedbackActions: List<Action>?,
    val attachments: List<Any>?,
    val suggestedActions: SuggestedAction?,
    val IsCall: Boolean = false,
    val PhoneNumberPromptTitle: String?,
    val PhoneNumberRepromptSubTitle: String?,
    val PhoneNumberActionValue: String?
)
