/*
 * Binds one suggested-action button: its label, an optional image that Glide loads into the left
 * icon, and a click that sends the action value. bind makes the view clickable and fully opaque
 * again. onClick makes it non-clickable and dims it to 0.4, so a tapped button stays dimmed until
 * it is bound again.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.HeroCardActionUi

class SuggestedItemActionViewHolder(
        view: View,
        private val sendHeroCardAction: (action: Any) -> Unit
) : ViewHolder<HeroCardActionUi>(view) {
    private val buttonLabel by unsafeLazy { view.findViewById<TextView>(R.id.button_label) }
    private val icon by unsafeLazy { view.findViewById<ImageView>(R.id.left_button_icon) }

    override fun bind(item: HeroCardActionUi) {
        super.bind(item)
        itemView.isClickable = true
        itemView.alpha = 1f
        buttonLabel.text = item.title
        if (item.image.isNotEmpty())
            Glide.with(view.context)
                    .load(item.image)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // The icon becomes visible only once the image is ready; returning
                            // false lets Glide still place the drawable into the icon.
                            icon.show()
                            return false
                        }

                        // Returning false leaves failure handling to Glide, and the icon's
                        // visibility is not changed here.
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                        ) = false
                    })
                    .into(icon)
        else {
            // With no image, any earlier or pending load on the icon is cleared and the icon is
            // hidden, so a recycled view does not keep a previous action's picture.
            Glide.with(view.context).clear(icon)
            icon.makeGone()
        }
    }

    override fun onClick(item: HeroCardActionUi, position: Int) {
        super.onClick(item, position)
        // Only item.value is passed on; the outer holder's wrapper adds the message position.
        sendHeroCardAction(item.value)
        itemView.isClickable = false
        itemView.alpha = 0.4f
    }
}
