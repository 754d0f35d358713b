/*
 * Fills one info-station row from an InfoStationUi and passes taps to the host. bind sets the
 * title and description as plain text, or as parsed HTML when the holder is built with
 * isFromMoment. It then shows the Lottie animation only for a non-empty animation address and
 * starts Glide loads for the image and icon, whose request listeners adjust the placeholder and
 * the icon's visibility. Views are looked up once, on first access, through the lazy delegates.
 * Both the row click listener set in bind and onClick pass the item's url and title to
 * onInfoStationClicked, and both skip items with an empty url.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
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

class InfoStationViewHolder(
    view: View,
    private val isFromMoment: Boolean = false,
    private val onInfoStationClicked: (String, String) -> Unit
) : ViewHolder<InfoStationUi>(view) {

    private val title: TextView by unsafeLazy { view.findViewById(R.id.title) }
    private val subTitle: TextView by unsafeLazy { view.findViewById(R.id.subTitle) }
    private val image: AppCompatImageView by unsafeLazy { view.findViewById(R.id.image) }
    private val icon: AppCompatImageView by unsafeLazy { view.findViewById(R.id.icon) }
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id, so every use below goes through a safe call.
     */
    private val animationView: LottieAnimationView? by unsafeLazy {
        view.findViewById<LottieAnimationView>(R.id.animationView)
    }

    /**
     * Called for each item shown; the else branches below matter because a recycled holder still
     * displays the previous item's image or icon.
     */
    override fun bind(item: InfoStationUi) {
        super.bind(item)

        title.text = if(isFromMoment) Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT) else item.title
        subTitle.text = if(isFromMoment)Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT) else item.description

        // The placeholder goes in the background, so it stays behind whatever Glide later sets as
        // the image's drawable and shows alone when nothing loads.
        image.background = view.context.getDrawable(R.drawable.ic_place_holder_info_gare)

        animationView?.isVisible = item.lottieFileUrl.isNotEmpty()

        if(item.lottieFileUrl.isNotEmpty()){
            animationView?.setAnimationFromUrl(item.lottieFileUrl)
        }

        if(item.imageUrl.isNotEmpty()){
            Glide.with(view.context)
                .load(item.imageUrl)
                .listener(object: RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        image.apply {
                            // Reapplies the placeholder on failure; returning false lets Glide go
                            // on with its own failure handling for the target.
                            background = view.context.getDrawable(R.drawable.ic_place_holder_info_gare)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the result unconsumed, so Glide still sets the
                        // loaded drawable into image.
                        return false
                    }
                })
                .into(image)
        }else{
            // Cancels any load still pending from an earlier item bound to this holder and clears
            // its drawable, leaving only the placeholder background.
            Glide.with(view.context).clear(image)
        }
        if(item.iconUrl.isNotEmpty()) {
            Glide.with(view.context)
                .load(item.iconUrl)
                .listener(object: RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed icon hides the view entirely instead of leaving an empty slot.
                        icon.makeGone()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Needed because an earlier failure or an empty icon url may have hidden
                        // this recycled view.
                        icon.show()
                        return false
                    }
                })
                .into(icon)
        }else{
            icon.makeGone()
        }

        // Set again on every bind so the lambda captures the current item; taps on items with an
        // empty url do nothing.
        itemView.setOnClickListener {
            if (item.url.isNotEmpty()) {
                onInfoStationClicked(item.url, item.title)
            }
        }
    }

    /**
     * Same guard as the row listener, so an empty url never reaches onInfoStationClicked.
     */
    override fun onClick(item: InfoStationUi, position: Int) {
        super.onClick(item, position)
        if (item.url.isNotEmpty()) {
            onInfoStationClicked(item.url, item.title)
        }
    }
}
