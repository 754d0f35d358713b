/*
 * Wraps a list of CardActionUi and, unlike the item classes, extends no AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class SuggestedActionActivityUi(
    val actions: List<CardActionUi>
)
