/*
 * Shows a hero card image loaded from item.url through Glide and forwards the card's tap value
 * when the image is tapped. Each bind starts a new load into the same ImageView. The listener
 * calls show on the image once a drawable is ready. A tap sends only the value string, and only
 * when both the tap type and the tap value are non-empty.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.HeroCardImageUi

class HeroCardImageViewHolder(
    view: View,
    private val sendHeroCardAction: (String) -> Unit
) : ViewHolder<HeroCardImageUi>(view) {

    private val image: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.hero_card_image) }

    override fun bind(item: HeroCardImageUi) {
        super.bind(item)
        // No check on the url is made here, so an empty url is still handed to Glide.
        Glide.with(view.context)
            .load(item.url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    image.show()
                    // False lets Glide place the drawable into the image itself after show has
                    // been called.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(image)
    }

    override fun onClick(item: HeroCardImageUi, position: Int) {
        super.onClick(item, position)
        // Both fields must be non-empty: a tap with type set but an empty value, or the reverse,
        // sends nothing.
        if (item.tapUi.type.isNotEmpty()) {
            if (item.tapUi.value.isNotEmpty())
                sendHeroCardAction(item.tapUi.value)
        }
    }
}
