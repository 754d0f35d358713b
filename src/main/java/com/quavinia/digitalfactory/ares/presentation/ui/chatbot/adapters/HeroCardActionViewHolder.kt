/*
 * Shows one hero card button, made of a title and an optional icon loaded through Glide. A tap
 * passes the item's value and type to sendHeroCardAction. The holder then disables itself until it
 * is bound again, so a second tap on the same button sends nothing.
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

class HeroCardActionViewHolder(
    view: View,
    private val sendHeroCardAction: (Any, String) -> Unit
) : ViewHolder<HeroCardActionUi>(view) {

    private val buttonLabel: TextView by unsafeLazy { view.findViewById<TextView>(R.id.button_label) }
    private val icon: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.left_button_icon) }

    override fun bind(item: HeroCardActionUi) {
        super.bind(item)
        // The click and alpha state is reset on every bind because a holder disabled by onClick
        // may be reused for another item.
        itemView.isClickable = true
        itemView.alpha = 1F
        buttonLabel.text = item.title

        // An empty image string means no icon, so the else branch hides the icon instead of
        // loading.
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
                        icon.show()
                        // Returning false lets Glide go on and set the loaded drawable into the
                        // icon itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's default handling, and show
                        // is not called on the icon.
                        return false
                    }
                })
                .into(icon)
        else {
            // Clearing cancels any request started by an earlier bind of this holder, so an old
            // image cannot land in the icon later.
            Glide.with(view.context).clear(icon)
            icon.makeGone()
        }
    }

    /**
     * Disabling itemView after sending blocks repeat taps until the next bind turns it back on.
     */
    override fun onClick(item: HeroCardActionUi, position: Int) {
        super.onClick(item, position)

        sendHeroCardAction(item.value, item.type)
        itemView.isClickable = false
    }
}
