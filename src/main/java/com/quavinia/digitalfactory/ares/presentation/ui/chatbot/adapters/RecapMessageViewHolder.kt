/*
 * Shows a recap chat message as a nested list. Each bind gives the inner RecyclerView a new
 * MixedListAdapter over the message's list, with three binders: header, subtitle and item rows,
 * each pairing a layout with its holder. Only item rows get a callback, which passes a string from
 * the row to the sendEditRecapAction supplied by the owner.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ListRecapMessageUi

class RecapMessageViewHolder(
    view: View,
    private val sendEditRecapAction: (String) -> Unit
) : ViewHolder<ListRecapMessageUi>(view) {
    /**
     * The inner list is found on first use and then reused for every later bind of this holder.
     */
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_recap_message) }

    override fun bind(item: ListRecapMessageUi) {
        super.bind(item)

        // A new adapter is set on each bind, so a recycled holder drops the rows of the message it
        // showed before.
        recyclerView.adapter = MixedListAdapter(
            item.list,
            MixedListAdapter.Binder(
                R.layout.item_recap_header_message,
                { view -> ItemHeaderRecapMessageViewHolder(view) }
            ),
            MixedListAdapter.Binder(
                R.layout.item_recap_sub_title_message,
                { view -> SubTitleHeaderRecapMessageViewHolder(view) }
            ),
            MixedListAdapter.Binder(
                R.layout.item_recap_message,
                { view -> ItemRecapMessageViewHolder(view, { sendEditRecapAction(it) }) }
            )
        )

    }
}
