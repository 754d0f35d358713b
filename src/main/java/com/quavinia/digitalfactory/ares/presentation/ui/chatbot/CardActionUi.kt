/*
 * Nullable card-action fields; value is untyped Any, turned into a string by toValue.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class CardActionUi(
    val title: String?,
    val type: String?,
    val text: String?,
    val value: Any?,
    val displayText: String?,
    val image: String?
)
