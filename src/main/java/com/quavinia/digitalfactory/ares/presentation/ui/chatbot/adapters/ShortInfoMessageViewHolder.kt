/*
 * Shows a short-info chat message as a nested RecyclerView whose rows all share one layout and
 * ItemShortInfoMessageViewHolder. Each bind builds a new ListAdapter from the message's list,
 * which replaces the rows of any message the recycled holder showed before.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ListShortInfoMessageUi

class ShortInfoMessageViewHolder(view: View) : ViewHolder<ListShortInfoMessageUi>(view) {
    /**
     * Found on first access and then reused across binds.
     */
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_short_info_message) }

    override fun bind(item: ListShortInfoMessageUi) {
        super.bind(item)

        recyclerView.adapter = ListAdapter(
            items = item.list,
            layoutId = R.layout.item_short_info_message,
            createViewHolder = { view -> ItemShortInfoMessageViewHolder(view) }
        )
    }
}
