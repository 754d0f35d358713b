package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

/**
 * [ListRecapMessageUi] represents a ui model wrapping a list of modified [List] of [MixedListAdapter.Item] displayable
 * with the view holder.
 * @see MixedListAdapter
 * @property list list of modified list of [MixedListAdapter.Item]
 */
data class ListRecapMessageUi(
    val list: List<MixedListAdapter.Item>
) : AbstractItem(R.layout.item_chat_recap_message)
