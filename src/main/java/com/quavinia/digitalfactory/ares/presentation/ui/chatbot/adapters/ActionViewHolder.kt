/*
 * Draws one like or dislike button for a chatbot message and reports the user's vote through
 * onSendAction. The state passed in picks the mode: 0 means no vote has been cast yet, so a tap is
 * accepted; 1 or 2 marks a vote already recorded, and the matching button is shown selected.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.ImageView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ActionUi

class ActionViewHolder(
    view: View,
    private val state: Int,
    private val onSendAction: (String, Int) -> Unit
) : ViewHolder<ActionUi>(view) {

    private val image: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.image_action) }

    companion object {
        const val negativeAction = "dislike"
    }

    override fun bind(item: ActionUi) {
        super.bind(item)

        // Taps are wired only while no vote exists; the listener sends the vote, highlights the
        // tapped button and disables it so the vote is sent once.
        if (state == 0)
            image.setOnClickListener {
                // The vote code is 2 when the action text contains "dislike" and 1 otherwise; for
                // example "dislike" gives 2 and "like" gives 1.
                onSendAction(item.action, if (item.action.contains(negativeAction)) 2 else 1)
                if (item.action.contains(negativeAction)) {
                    image.setBackgroundResource(R.drawable.chatbot_dislike_selected)
                } else {
                    image.setBackgroundResource(R.drawable.chatbot_like_selected)
                }
                image.isClickable = false
            }

        // The unselected drawable is set first, and the when block below may then replace it with
        // the selected one.
        if (item.action.contains(negativeAction)) {
            image.setBackgroundResource(R.drawable.chatbot_dislike)
        } else {
            image.setBackgroundResource(R.drawable.chatbot_like)
        }

        when (state) {
            1 -> if (!item.action.contains(negativeAction)) {
                image.setBackgroundResource(R.drawable.chatbot_like_selected)
            }

            2 -> if (item.action.contains(negativeAction)) {
                image.setBackgroundResource(R.drawable.chatbot_dislike_selected)
            }
        }
    }
}
