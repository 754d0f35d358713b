/*
 * Carries one chat activity for the UI, with its sender and conversation as IdUi and optional
 * text, actions, attachments and suggested actions.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class MessageActivityUi(
    val type: String?,
    val id: String?,
    val timestamp: String?,
    val localTimestamp: String?,
    val channelId: String?,
    val from: IdUi?,
    val conversation: IdUi?,
    val text: String?,
    val inputHint: String?,
    val replyToId: String?,
    val attachmentLayout: String?,
    val FeedbackActions: List<ActionActivityUi>?,
    val attachments: List<Any>?,
    val suggestedActions: SuggestedActionActivityUi?,
    val IsCall: Boolean = false,
    val PhoneNumberPromptTitle: String?,
    val PhoneNumberRepromptSubTitle: String?,
    val PhoneNumberActionValue: String?
)
