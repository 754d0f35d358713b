/*
 * Shows one hero-card chat message as a horizontal nested list of cards that snaps each card to
 * the start edge. Each bind builds a fresh ListAdapter over the message's cards, with the card
 * layout chosen by the welcome flag and the card count. Button actions and taps from the inner
 * ItemHeroCardViewHolder pass out through the two constructor callbacks. A single scroll listener
 * per holder moves the page indicator to the first fully visible card once scrolling stops.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.EasyViewIndicator
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.HeroCardUi

class HeroCardViewHolder(
    view: View,
    val sendHeroCardAction: (Any, String) -> Unit,
    val sendTapHeroCardAction : (String, String, Int) -> Unit
) : ViewHolder<HeroCardUi>(view) {

    private val recyclerView: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_hero_card) }
    internal val recyclerIndicator: EasyViewIndicator by unsafeLazy { view.findViewById<EasyViewIndicator>(R.id.circleIndicator) }

    init {
        // Runs once per holder rather than per bind, so a recycled holder never attaches a second
        // snap helper to the same list.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
    }

    /**
     * One instance per holder, so the remove-then-add in bindPosition keeps exactly one
     * registration across rebinds.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast needs a LinearLayoutManager; findFirstCompletelyVisibleItemPosition
                // returns NO_POSITION (-1) when no card is fully visible.
                recyclerIndicator.currentPosition =
                    (this@HeroCardViewHolder.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }
        }
    }

    override fun bindPosition(item: HeroCardUi, position: Int) {
        super.bindPosition(item, position)

        DefaultItemAnimator().apply {
            supportsChangeAnimations = true
            recyclerView.itemAnimator = this
        }
        // Example: three cards with isClicked false gives 0.5 alpha; a single card or a clicked
        // list shows at full opacity.
        if(!item.isClicked && item.list.size > 1)
            recyclerView.alpha = 0.5f
        else recyclerView.alpha = 1.0f

        // The welcome flag takes priority over the card count.
        val layout = if(item.isWelcomeMessage)
             R.layout.item_welcome_hero_card
         else if(item.list.size == 1)
             R.layout.item_hero_card
         else
             R.layout.item_list_hero_card

        recyclerView.adapter = ListAdapter(
            item.list, layout,
            { ItemHeroCardViewHolder(it,
                item.isWelcomeMessage,
                {
                    action, type -> sendHeroCardAction(action, type) },
                {
                    // Taps are forwarded only once the message is clicked, with this holder's
                    // bound position added.
                    action, value ->
                    if(item.isClicked)
                    sendTapHeroCardAction(action, value, position)}
            ) }
        )

        // Recycled holders are rebound, so removing first stops listeners from piling up.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerIndicator.itemCount = item.list.size
        recyclerIndicator.makeGone()
    }
}
