/*
 * Chat list item holding only a title string, built on the item_recap_sub_title_message layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class SubTitleRecapMessageUi(
    val title: String
) : AbstractItem(R.layout.item_recap_sub_title_message)
