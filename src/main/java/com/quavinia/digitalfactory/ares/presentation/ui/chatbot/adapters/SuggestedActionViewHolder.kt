/*
 * Binds a chat bot message made of a title and a list of suggested actions. The title is rendered
 * as markdown, and the actions appear as buttons in a nested RecyclerView. Each bind builds a
 * fresh ListAdapter whose rows are SuggestedItemActionViewHolder instances. Their click callback
 * is wrapped so that this message's position travels with the chosen action to
 * sendSuggestedAction.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.markdown
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.SuggestedActionUi

class SuggestedActionViewHolder(
        view: View, private val sendSuggestedAction: (action: Any, position: Int) -> Unit
) : ViewHolder<SuggestedActionUi>(view) {
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_suggested_action) }
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_chat_respond) }
    override fun bindPosition(item: SuggestedActionUi, position: Int) {
        super.bindPosition(item, position)
        time.text = item.time
        // The timestamp shows only on a message flagged isFirst, and it is hidden again below when
        // both the title and the list are empty.
        time.isVisible = item.isFirst
        view.context.markdown().setMarkdown(title, item.title)
        title.background = if (item.list.isNotEmpty())
            view.context.getDrawable(R.drawable.shape_incoming_message)
        else
            view.context.getDrawable(R.drawable.shape_default_incoming_message)
        title.isVisible = item.title.isNotEmpty()
        // Nothing to show: hide the timestamp as well
        if (item.title.isEmpty() && item.list.isEmpty()) time.makeGone()
        DefaultItemAnimator().run {
            supportsChangeAnimations = true
            recyclerView.itemAnimator = this
        }
        // The adapter is replaced on every bind, so the buttons are rebuilt from item.list and
        // each one is reset by its own bind; position is the value captured from this bindPosition
        // call.
        recyclerView.adapter = ListAdapter(
                item.list,
                R.layout.item_suggested_action,
                { SuggestedItemActionViewHolder(it) { action -> sendSuggestedAction(action, position) } }
        )
    }
}
