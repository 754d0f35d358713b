/*
 * Chat list item holding a recap entry's title, value and action text, built on the
 * item_recap_message layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class RecapMessageUi(
    val title: String,
    val value: String,
    val action: String
) : AbstractItem(R.layout.item_recap_message)
