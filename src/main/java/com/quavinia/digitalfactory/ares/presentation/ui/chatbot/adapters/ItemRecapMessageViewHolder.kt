/*
 * Shows one recap entry as a title and a value, with an edit icon that appears only when the item
 * carries an action. Tapping the icon plays a click animation and hands that action string to
 * sendEditRecapAction.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.RecapMessageUi

class ItemRecapMessageViewHolder(
    view : View,
    private val sendEditRecapAction : (String) -> Unit
) : ViewHolder<RecapMessageUi>(view) {

    private val title : TextView by unsafeLazy { view.findViewById(R.id.title) }
    private val text : TextView by unsafeLazy { view.findViewById(R.id.value) }
    private val icon : AppCompatImageView by unsafeLazy { view.findViewById(R.id.icon_edit) }

    override fun bind(item: RecapMessageUi) {
        super.bind(item)
        // Loaded on each bind and captured by the click listener below.
        val animationClick = AnimationUtils.loadAnimation(view.context, R.anim.animation_click)

        title.text = item.title
        text.text = item.value
        // An empty action hides the icon, so it cannot be tapped.
        icon.visibility = if(item.action.isNotEmpty()) View.VISIBLE else View.GONE

        // The listener is replaced on every bind and captures the current item, so a recycled
        // holder sends the right action.
        icon.setOnClickListener {
            icon.startAnimation(animationClick)
            sendEditRecapAction(item.action)
        }

    }
}
