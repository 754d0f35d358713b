/*
 * Binds a hero-card chat message into one row: a markdown title, a timestamp, a nested list of
 * action buttons and a nested list of images. Each nested list gets its own ListAdapter, built
 * from a layout and a factory lambda for its view holder. Action-button and image clicks both go
 * to sendHeroCardAction; image clicks pass an empty type. A tap on the card itself goes to
 * sendTapHeroCardAction. isWelcomeMessage only picks which button layout is used.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.markdown
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.HeroCardMessageUi

class ItemHeroCardViewHolder(
    view : View,
    private val isWelcomeMessage : Boolean,
    private val sendHeroCardAction : (Any, String) -> Unit,
    private val sendTapHeroCardAction : (String, String) -> Unit
) : ViewHolder<HeroCardMessageUi>(view) {

    private val title : TextView by unsafeLazy { view.findViewById(R.id.title) }
    private val recyclerViewAction : RecyclerView by unsafeLazy { view.findViewById(R.id.recycler_hero_card_action) }
    private val recyclerViewImage : RecyclerView by unsafeLazy { view.findViewById(R.id.recycler_hero_card_images) }
    private val time : TextView by unsafeLazy { view.findViewById(R.id.time_chat_respond) }

    override fun bind(item: HeroCardMessageUi) {
        super.bind(item)

        // An empty text hides the title so it leaves no blank gap, while the markdown is still set
        // on it.
        title.visibility = if (item.text.isNotEmpty()) View.VISIBLE else View.GONE
        view.context.markdown().setMarkdown(title,item.text)
        time.text = item.time

        // A fresh animator and fresh adapters are attached on every bind, so a recycled holder
        // shows only the current message's buttons and images.
        val defaultAnimator = DefaultItemAnimator()
        defaultAnimator.supportsChangeAnimations = true
        recyclerViewAction.itemAnimator = defaultAnimator

        recyclerViewAction.adapter = ListAdapter(
            item.buttons,
            if(isWelcomeMessage) R.layout.item_welcome_hero_card_action else R.layout.item_hero_card_action,
            {
                HeroCardActionViewHolder(it) { action, type ->
                    sendHeroCardAction(action, type)
                }
            }
        )

        recyclerViewImage.visibility = if (item.images.isEmpty()) View.GONE else View.VISIBLE
        recyclerViewImage.adapter = ListAdapter(
            item.images,
            R.layout.item_hero_card_image,
            {
                // The image holder supplies only a url, so the url is sent as the action with an
                // empty type string.
                HeroCardImageViewHolder(it){ url ->
                    sendHeroCardAction(url,"")
                }
            }
        )

    }

    override fun onClick(item: HeroCardMessageUi, position: Int) {
        super.onClick(item, position)
        // Both fields must be non-empty; for example, type "openUrl" with value "" sends nothing.
        if(item.tapUi.type.isNotEmpty() && item.tapUi.value.isNotEmpty()) {
            sendTapHeroCardAction(item.tapUi.type,item.tapUi.value)
        }
    }
}
