/*
 * Title, subtitle and action string for a chat call dialog.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class CallDialogUi(
    val title: String,
    val subtitle: String,
    val action : String
)
