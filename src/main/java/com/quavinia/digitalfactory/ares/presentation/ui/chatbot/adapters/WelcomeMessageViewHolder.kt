/*
 * Binds a ListWelcomeMessageUi into a nested RecyclerView of ItemWelcomeMessageViewHolder rows,
 * with start-gravity snapping. An EasyViewIndicator tracks the first fully visible row each time
 * scrolling stops. A bot icon, picked from getConfig().isNoel, is shown with a shake animation.
 * Because a holder can be bound again for another item, bind swaps out its previous scroll
 * listener before adding a new one.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.startShakeAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.EasyViewIndicator
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ListWelcomeMessageUi

class WelcomeMessageViewHolder(view: View) : ViewHolder<ListWelcomeMessageUi>(view) {

    /**
     * Each view is looked up on first access and reused on later binds.
     */
    private val recyclerView by unsafeLazy {
        view.findViewById<RecyclerView>(R.id.recycler_welcome_message)
    }

    internal val recyclerIndicator by unsafeLazy {
        view.findViewById<EasyViewIndicator>(R.id.circleIndicator)
    }

    private val icon by unsafeLazy {
        view.findViewById<AppCompatImageView>(R.id.icon_bot)
    }

    /**
     * Holds the listener added by the last bind, so the next bind can remove it instead of piling
     * listeners onto the same RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bind(item: ListWelcomeMessageUi) {
        super.bind(item)

        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations =  true
        recyclerView.itemAnimator = itemAnimator

        // A fresh adapter over item.list is set on every bind, replacing the previous item's rows.
        recyclerView.adapter = ListAdapter(item.list, R.layout.item_welcome_message, ::ItemWelcomeMessageViewHolder)

        // Utils to display a smooth scroll of recycler view welcome message
        GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Assumes the layout manager is a LinearLayoutManager; any other type throws
                    // ClassCastException here.
                    val mLayoutManager= recyclerView.layoutManager  as LinearLayoutManager
                    // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, and that
                    // value reaches the indicator unchanged.
                    val pos = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    recyclerIndicator.currentPosition = pos
                }
            }
        }.also { recyclerView.addOnScrollListener(it) }

        // We init recyclerIndicator with the size of listWelcomeMessageUi
        recyclerIndicator.itemCount = item.list.size

        // When isNoel is true the Noel drawable is used; false gives the default bot icon.
        val drawableResId = when(getConfig().isNoel) {
            true -> R.drawable.ic_bot_message_noel
            else -> R.drawable.ic_bot_message
        }
        icon.setImageDrawable(view.context.getDrawable(drawableResId))
        icon.startShakeAnimation()
    }
}
