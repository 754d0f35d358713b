/*
 * A recap title row that holds only its text and uses the recap header layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class HeaderRecapMessageUi (
    val title: String
): AbstractItem(R.layout.item_recap_header_message)
