/*
 * Binds a header recap message by copying its title into the title TextView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.HeaderRecapMessageUi

class ItemHeaderRecapMessageViewHolder(view: View) : ViewHolder<HeaderRecapMessageUi>(view) {

    private val title : TextView by unsafeLazy { view.findViewById<TextView>(R.id.title) }

    /**
     * The view is looked up lazily on the first bind and reused by later binds of this holder.
     */
    override fun bind(item: HeaderRecapMessageUi) {
        super.bind(item)
        title.text = item.title
    }
}
