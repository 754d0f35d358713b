/*
 * A chat list item wrapping a list of MixedListAdapter items and shown with item_message_piv;
 * data-class equality compares that list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

data class PivMessageUi(val list: List<MixedListAdapter.Item>, ) : AbstractItem(R.layout.item_message_piv)
