/*
 * Renders an incoming chat message without actions. The text goes through the context's markdown
 * renderer, and the time label and bubble drawable both depend on item.isFirst, as in the
 * action-message holder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.markdown
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MessageTextUi

class MessageTextViewHolder(view: View) : ViewHolder<MessageTextUi>(view) {

    override fun bind(item: MessageTextUi) {
        super.bind(item)
        view.context.markdown().setMarkdown(message, item.message)
        time.text = item.time
        // Only a message flagged isFirst shows its time; the others collapse the label with GONE
        // so it takes no space.
        time.visibility = if (item.isFirst) View.VISIBLE else View.GONE
        message.background = if (item.isFirst) view.context.getDrawable(R.drawable.shape_incoming_message)
                             else view.context.getDrawable(R.drawable.shape_default_incoming_message)
    }

    /**
     * Views are looked up on first use and then cached for later binds of this recycled holder.
     */
    private val message by unsafeLazy { view.findViewById<TextView>(R.id.message) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_chat_respond) }
}
