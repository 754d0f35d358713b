/*
 * Renders an incoming chat message whose text is markdown, with an optional row of action buttons.
 * Each bindPosition call sets the text, time and bubble. If the item has actions, it then builds a
 * fresh reversed horizontal LinearLayoutManager, an animator and a ListAdapter of ActionViewHolder
 * items over item.list. A tap from an action is forwarded to sendPromptAction together with the
 * position captured at bind time. The three child views are found on first access and reused
 * across binds.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.markdown
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MessageActionTextUi

/**
 * Binds an incoming message that can carry a row of actions. sendPromptAction gets the chosen
 * prompt, this message's adapter position and the state the action sets.
 */
class MessageActionTextViewHolder(view: View,
                                  val sendPromptAction: (promptAction: String,
                                                         indexMessage: Int, state: Int) -> Unit) : ViewHolder<MessageActionTextUi>(view) {

    /**
     * Takes the position so the action callbacks can report which message they belong to. It is
     * the value at bind time, not a live adapter position.
     */
    override fun bindPosition(item: MessageActionTextUi, position: Int) {
        super.bind(item)
        view.context.markdown().setMarkdown(message, item.message)
        time.text = item.time
        // The timestamp and the first-message bubble both follow item.isFirst, so only a message
        // flagged first shows its time.
        time.visibility = if (item.isFirst) View.VISIBLE else View.GONE
        message.background = if (item.isFirst) view.context.getDrawable(R.drawable.shape_incoming_message)
                             else view.context.getDrawable(R.drawable.shape_default_incoming_message)
        // With an empty list the row is hidden and the block below is skipped, so a recycled
        // holder keeps its previous adapter out of sight.
        recyclerViewAction.visibility = if (item.list.isNotEmpty()) View.VISIBLE else View.GONE
        // Actions are clickable only while the message is in its initial state
        recyclerViewAction.isClickable = item.state == 0
        if (item.list.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // A reversed layout puts item.list[0] at the end of the row: actions [A, B, C] show as
            // C, B, A from the start edge.
            layoutManager.reverseLayout = true
            recyclerViewAction.layoutManager = layoutManager
            recyclerViewAction.itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = true
            }
            // Each ActionViewHolder gets item.state as of this bind, so a state change reaches the
            // buttons only when the message is bound again.
            recyclerViewAction.adapter = ListAdapter(
                item.list,
                R.layout.item_chat_action,
                { ActionViewHolder(it, item.state) { promptAction, state -> sendPromptAction(promptAction, position, state) } }
            )
        }
    }

    private val message by unsafeLazy { view.findViewById<TextView>(R.id.message) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_chat_respond) }
    private val recyclerViewAction by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_chat_action) }
}
