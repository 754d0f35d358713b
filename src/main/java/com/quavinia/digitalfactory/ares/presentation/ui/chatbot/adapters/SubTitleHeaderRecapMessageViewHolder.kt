/*
 * Shows one subtitle row inside a recap message's nested list, copying the item's title into a
 * single text view found on first use.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.SubTitleRecapMessageUi

class SubTitleHeaderRecapMessageViewHolder(view: View) :
    ViewHolder<SubTitleRecapMessageUi>(view) {
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }

    override fun bind(item: SubTitleRecapMessageUi) {
        super.bind(item)
        // Set on every bind so a recycled row never keeps an old title.
        title.text = item.title
    }
}
