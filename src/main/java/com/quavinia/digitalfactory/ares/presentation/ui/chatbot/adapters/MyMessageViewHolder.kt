/*
 * Renders the user's own message as plain text with its time, with no markdown, and leaves
 * visibility and background as the layout defines them.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MyMessageUi

class MyMessageViewHolder(view: View) : ViewHolder<MyMessageUi>(view) {

    override fun bind(item: MyMessageUi) {
        super.bind(item)
        // Set as plain text, so any markdown syntax appears literally.
        message.text = item.message
        time.text = item.time
    }

    private val message by unsafeLazy { view.findViewById<TextView>(R.id.message) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_chat_respond) }
}
