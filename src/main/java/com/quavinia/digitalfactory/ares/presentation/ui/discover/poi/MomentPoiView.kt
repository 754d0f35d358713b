/*
 * Drives one moment's point-of-interest panel: on construction it subscribes to the view model's
 * moment stream and asks it to load the moment for the given station and id. Each non-null
 * emission refreshes a count label, an optional header image, and a two-column grid of places. The
 * grid's item clicks reach onPoiClicked with stationUic added. The owner calls destroy to detach
 * the observer once the panel is no longer used.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.PoiUi

class MomentPoiView(
    view: View,
    lifecycle: LifecycleOwner,
    private val viewModel: MomentPoiViewModel,
    val stationUic: String,
    momentId: Int,
    val onPoiClicked: (poiId: String, poiName: String, poiListSize: Int, stationUic: String, categoryName: String) -> Unit
) {

    /**
     * Each view is looked up in the passed root view on first access, not at construction.
     */
    private val momentImage: AppCompatImageView by unsafeLazy {view.findViewById<AppCompatImageView>(R.id.moment_image)}
    private val poiCountsLabel: TextView by unsafeLazy { view.findViewById<TextView>(R.id.moment_poi_count) }
    private val filterView: View by unsafeLazy { view.findViewById<View>(R.id.filter_view) }
    private val poiRecycler: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.moment_poi_recycler) }

    /**
     * Null emissions are ignored, so the last shown state stays on screen.
     */
    private val momentPoiObserver =
        Observer<MomentPoiUi> { momentPoiUi -> momentPoiUi?.let { updateView(it) } }

    /**
     * The observer is attached before getMoment is called, so it is already registered when the
     * load is requested.
     */
    init {
        viewModel.observeMoment().observe(lifecycle, momentPoiObserver)
        viewModel.getMoment(stationUic, momentId)
    }

    /**
     * Detaches the observer here instead of waiting for the lifecycle to end, so a discarded panel
     * stops reacting to emissions.
     */
    fun destroy() {
        viewModel.observeMoment().removeObserver(momentPoiObserver)
    }

    private fun updateView(momentPoiUi: MomentPoiUi) {
        // For example, poiCounts 12 and categoryGroupName "Restaurants" give "12 Restaurants".
        poiCountsLabel.text = "${momentPoiUi.poiCounts} ${momentPoiUi.categoryGroupName}"

        // With an empty URL no request is made and only the image is hidden; filterView keeps
        // whatever visibility it had.
        if (momentPoiUi.imageUrl.isNotEmpty()) {
            Glide.with(momentImage.context)
                .load(momentPoiUi.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // On failure the image is hidden and filterView is shown in its place;
                    // returning false leaves Glide's own failure handling in place.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        momentImage.hide()
                        filterView.show()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Success reverses the failure case: the image is shown and filterView is
                        // hidden.
                        momentImage.show()
                        filterView.hide()
                        return false
                    }
                }
                )
                .into(momentImage)
        } else {
            momentImage.hide()
        }

        // updateView runs on every emission, so the decoration is added only the first time;
        // adding it again would stack the offsets.
        if (poiRecycler.itemDecorationCount == 0) {
            poiRecycler.addItemDecoration(
                SpacingDecoration()
            )
        }
        // The adapter is rebuilt on each update, and each holder's click callback appends this
        // panel's stationUic.
        poiRecycler.adapter = ListAdapter(momentPoiUi.poiList, R.layout.item_poi_moment_grid, { PoiViewHolder(it) { poiId, poiName, poiListSize, categoryName ->
            onPoiClicked(poiId, poiName, poiListSize, stationUic, categoryName)
        } })
    }

    class PoiViewHolder(view: View, private val onPoiClicked: (poiId: String, poiName: String, poiListSize: Int, categoryName: String) -> Unit) : ViewHolder<PoiUi>(view) {

        private val imagePoi: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.image_poi) }
        private val titlePoi: TextView by unsafeLazy { view.findViewById<TextView>(R.id.title_poi) }
        private val categoryPoi: TextView by unsafeLazy { view.findViewById<TextView>(R.id.category_poi) }
        private val nbPoi: TextView by unsafeLazy { view.findViewById<TextView>(R.id.nb_poi) }
        private val txtEstablishment: TextView by unsafeLazy { view.findViewById<TextView>(R.id.txt_establishment) }

        /**
         * The item's id, name, count and category are forwarded before the base click handling
         * runs.
         */
        override fun onClick(item: PoiUi, position: Int) {
            onPoiClicked.invoke(item.id, item.name, item.nbPoi, item.category)
            super.onClick(item, position)
        }

        override fun bind(item: PoiUi) {
            super.bind(item)

            titlePoi.text = item.name
            categoryPoi.text = item.category.capitalize()

            // A count of 0 or less hides both count views; otherwise 1 picks the singular string
            // and 2 or more picks the plural.
            if (item.nbPoi > 0) {
                nbPoi.show()
                txtEstablishment.show()
                nbPoi.text = item.nbPoi.toString()
                txtEstablishment.text = if (item.nbPoi > 1) {
                    view.context.getString(R.string.poi_establishment_plural)
                } else {
                    view.context.getString(R.string.poi_establishment_single)
                }
            } else {
                nbPoi.makeGone()
                txtEstablishment.makeGone()
            }

            // With an empty logo URL no request is made; imagePoi is cleared and hidden, as laid out.
            if (item.enseigne.logo.imageUrl.isNotEmpty()) {
                Glide.with(view.context)
                    .load(item.enseigne.logo.imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Only the background is set to the placeholder, and the view's
                            // visibility is left unchanged.
                            imagePoi.setBackgroundResource(R.drawable.place_holder_moment)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The view is shown again because an earlier bind with an empty logo
                            // URL may have hidden this recycled holder's image.
                            imagePoi.show()
                            return false
                        }

                    })
                    .into(imagePoi)
            } else {
                // Clearing also cancels any request still pending from an item this holder showed
                // earlier, so it cannot fill the view later.
                Glide.with(view.context).clear(imagePoi)
                imagePoi.makeGone()
            }
        }

        /**
         * The item view's click listener is removed before the base unbind.
         */
        override fun unbind() {
            itemView.removeOnClickListener()
            super.unbind()
        }
    }

    /**
     * Spaces the grid's cells in pixels, assuming two columns to match spanCount.
     */
    class SpacingDecoration: RecyclerView.ItemDecoration() {

        private val spacingVertical = 10
        private val spacingHorizontal = 30
        private val spanCount = 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // Column 0 gets left 0 and right 30 - 30/2 = 15, and column 1 gets left 30/2 = 15 and
            // right 30 - 60/2 = 0, so there is a 30-pixel gap between columns and none at the
            // outer edges.
            outRect.left = spacingHorizontal * column / spanCount
            outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount

            // Only positions 2 and up, which is every row after the first, get a 10-pixel top
            // offset.
            if (position >= spanCount) {
                outRect.top = spacingVertical
            }
        }
    }
}
