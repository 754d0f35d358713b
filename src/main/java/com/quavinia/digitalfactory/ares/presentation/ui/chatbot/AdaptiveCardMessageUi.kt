/*
 * Chat item rendered with the adaptive-card layout, carrying message text, time and an isFirst
 * flag that defaults to true.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class AdaptiveCardMessageUi(
    val message: String,
    val isFirst: Boolean = true,
    val time: String) : AbstractItem(R.layout.item_adaptive_card)
