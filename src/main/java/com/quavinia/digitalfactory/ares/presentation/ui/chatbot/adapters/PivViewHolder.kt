/*
 * Shows a chat message's list of entries in a nested RecyclerView, rebuilding its animator and
 * adapter each time the holder is bound. Rows use either a date layout or an entry layout, and
 * taps on entry rows pass seven values up through openPivDetails, supplied by the owner.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.PivMessageUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.PivItemAdapter

class PivViewHolder(
    view: View,
    private val openPivDetails: (String, String, String, String, Boolean, String, String) -> Unit
) : ViewHolder<PivMessageUi>(view) {

    /**
     * Looked up once on first access and reused when the holder is recycled for other messages.
     */
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_piv) }

    override fun bindPosition(item: PivMessageUi, position: Int) {
        super.bindPosition(item, position)

        val animator = DefaultItemAnimator().also {
            it.supportsChangeAnimations = true
        }
        // A new animator replaces the previous one on every bind; change animations are enabled so
        // updated rows animate too.
        recyclerView.itemAnimator = animator
        recyclerView.itemAnimator?.apply {
            addDuration = 300
            moveDuration = 300
            changeDuration = 300
        }

        // A fresh adapter per bind makes a recycled holder show the new message's list rather than
        // the previous one.
        recyclerView.adapter = MixedListAdapter(
            item.list,
            MixedListAdapter.Binder(R.layout.item_piv_date_bot) {
                BotDateItemViewHolder(it)
            },
            MixedListAdapter.Binder(R.layout.item_piv_bot) {
                // Only the train reference is altered; for example "12 345" is passed on as
                // "12345".
                PivItemAdapter(it) { uic, url, trainRef, stationName, isDeparture, trainType, missionCode ->
                    // Whitespace is stripped from the train reference before opening the details
                    openPivDetails(
                        uic,
                        url,
                        trainRef.replace("\\s".toRegex(), ""),
                        stationName,
                        isDeparture,
                        trainType,
                        missionCode
                    )
                }
            }
        )
    }
}
