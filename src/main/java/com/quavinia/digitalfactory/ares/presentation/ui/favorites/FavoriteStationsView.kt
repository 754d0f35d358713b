/*
 * Shows the user's favorite stations in a two-column recycler and keeps the list in step with a
 * view model. The init block adds spacing, subscribes two LiveData streams under the given
 * lifecycle and requests the list. Each list that arrives replaces the whole adapter. Tapping a
 * row's favorite icon asks the view model to remove the station and tells the caller. When the
 * remove stream emits true, the list is fetched again. resume refetches, and destroy detaches both
 * observers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

/**
 * The three callbacks let the host react to a row tap, to one removal, and to an empty list.
 */
class FavoriteStationsView constructor(view: View, lifeCycle: LifecycleOwner,              //NOSONAR
                                       private val viewModel: FavoriteStationsViewModel,    //NOSONAR
                                       onStationSelected: (station: FavoriteStationUi) -> Unit,
                                       onFavoriteStationRemoved: (station: FavoriteStationUi) -> Unit,
                                       onAllFavoriteStationRemoved: () -> Unit) {

    /**
     * Looked up on first use, which is in init, so the passed view must already contain this
     * recycler.
     */
    private val favoriteStationsRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.favoriteStationsRecycler) }

    private val favoriteStationsObserver = object : Observer<List<FavoriteStationUi>> {
        override fun onChanged(stations: List<FavoriteStationUi>) {
            stations?.let {
                // A new ListAdapter is built for every emission rather than updating the current
                // one; each holder gets lambdas that capture this view model and these callbacks.
                favoriteStationsRecycler.adapter = ListAdapter(items = it,
                    layoutId = R.layout.item_favorite_station,
                    createViewHolder = {
                        FavoriteStationsViewHolder(view = it,
                            onRemoveFavoriteStation = { station: FavoriteStationUi ->
                                viewModel.removeStationFromFavorites(stationUic = station.uic,
                                    stationName = station.name,
                                    stationImageUrl = station.imageUrl,
                                    isMapAvailable = station.isMapAvailable,
                                    isMomentsAvailable = station.isMomentsAvailable,
                                    isPreOrderAvailable = station.isPreOrderAvailable,
                                    isBotAvailable = true)
                                onFavoriteStationRemoved(station)
                            },
                            onStationSelected = {favoriteStation: FavoriteStationUi ->
                                onStationSelected(favoriteStation)
                            }
                        )
                    })

                // Checked after the adapter is set, so the recycler is already empty when the
                // caller learns that no favorites remain.
                if(stations.isEmpty()){
                    onAllFavoriteStationRemoved()
                }
            }
        }
    }

    private val removeFavoriteStationObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(isOnline: Boolean) {
            // Only true triggers a refetch; false leaves the displayed list as it is.
            if (isOnline == true) viewModel.retrieveFavoriteStations()
        }
    }

    init {
        // Added once here; adding it again would stack the offsets.
        favoriteStationsRecycler.addItemDecoration(SpacingDecoration())

        viewModel.observeRetrieveFavoritesStations().observe(lifeCycle, favoriteStationsObserver)
        viewModel.observeRemoveFavoriteStation().observe(lifeCycle, removeFavoriteStationObserver)
        // Requested after both observers are attached, so the result reaches
        // favoriteStationsObserver.
        viewModel.retrieveFavoriteStations()
    }

    fun resume() {
        // Refetches so favorites changed while the screen was paused are shown.
        viewModel.retrieveFavoriteStations()
    }

    fun destroy() {
        // Removal uses the same observer instances that init registered.
        viewModel.observeRetrieveFavoritesStations().removeObserver(favoriteStationsObserver)
        viewModel.observeRemoveFavoriteStation().removeObserver(removeFavoriteStationObserver)
    }

    class FavoriteStationsViewHolder(view: View,
                                     private val onRemoveFavoriteStation: (station: FavoriteStationUi) -> Unit,
                                     private val onStationSelected: (station: FavoriteStationUi) -> Unit) : ViewHolder<FavoriteStationUi>(view) {

        private val stationImage by unsafeLazy { view.findViewById<ImageView>(R.id.favoriteStationImage) }
        private val stationName by unsafeLazy { view.findViewById<TextView>(R.id.favoriteStationName) }
        private val stationFavIcon by unsafeLazy { view.findViewById<ImageView>(R.id.favoriteStationIcon) }

        override fun bind(item: FavoriteStationUi) {
            super.bind(item)

            stationName.text = item.name
            // The placeholder is chosen on every bind from the config flag, so a change to the
            // flag shows up on rebind.
            val station_placeholder = if(getConfig().isNoel) R.drawable.ic_placeholderstation_nole else R.drawable.ic_placeholderstation

            // An empty URL skips Glide and shows the placeholder directly.
            if (item.imageUrl.isNotEmpty()) {
                Glide.with(view.context)
                    .load(item.imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide put the loaded drawable into stationImage
                        // itself.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false.also {
                            // Posting defers the placeholder to a later pass of the view's message
                            // queue, after Glide has finished handling the failure.
                            stationImage.post {
                                stationImage.setImageResource(station_placeholder)
                            }
                        }
                    })
                    .into(stationImage)
            } else stationImage.setImageResource(station_placeholder)

            // Set again on every bind so the click removes the item currently bound, not one from
            // an earlier bind.
            stationFavIcon.setOnClickListener {
                onRemoveFavoriteStation.invoke(item)
            }
        }

        override fun unbind() {
            // Cleared before the base unbind so a recycled row does not keep the old item's
            // removal action.
            stationFavIcon.removeOnClickListener()
            super.unbind()
        }

        override fun onClick(item: FavoriteStationUi, position: Int) {
            super.onClick(item, position)
            // Runs after the base click handling, with the tapped item.
            onStationSelected.invoke(item)
        }
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {

        private val spacingVertical = 30
        private val spacingHorizontal = 30
        /**
         * Must match the recycler's column count, or the column index and the offsets below are
         * wrong.
         */
        private val spanCount = 2

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            val column = itemPosition % spanCount

            // With spacing 30 and two columns, column 0 gets left 0 and right 15, and column 1
            // gets left 15 and right 0. That leaves a 30 gap between the columns and none at the
            // outer edges.
            outRect.left = spacingHorizontal * column / spanCount
            outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount

            // Items 0 and 1 form the first row and get no top offset; every item from position 2
            // on gets 30 above it.
            if (itemPosition >= spanCount) {
                outRect.top = spacingVertical
            }
        }
    }

}
