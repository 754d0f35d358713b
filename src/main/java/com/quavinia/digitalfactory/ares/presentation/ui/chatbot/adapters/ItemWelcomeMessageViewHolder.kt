/*
 * Renders a welcome chat message: bind runs the title, text and footer through the context's
 * markdown helper into three lazily found text views, then hides the title and footer when their
 * strings are empty. The body text view's visibility is never changed here.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.markdown
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.WelcomeMessageUi

class ItemWelcomeMessageViewHolder(view: View) : ViewHolder<WelcomeMessageUi>(view) {
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val text by unsafeLazy { view.findViewById<TextView>(R.id.text) }
    private val footer by unsafeLazy { view.findViewById<TextView>(R.id.footer) }
    override fun bind(item: WelcomeMessageUi) {
        super.bind(item)

        view.context.markdown().setMarkdown(title, item.title)
        view.context.markdown().setMarkdown(text, item.text)
        view.context.markdown().setMarkdown(footer, item.footer)

        // GONE, unlike INVISIBLE, drops the view from layout, so an empty title or footer leaves
        // no blank gap.
        title.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
        footer.visibility = if (item.footer.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
