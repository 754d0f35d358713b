/*
 * Drives a nearest-stations panel by observing two view models and switching between a
 * location-permission prompt, a loader and a station list. The init block registers four LiveData
 * observers and asks for the favorites. The first favorites emission configures the recycler once.
 * It becomes a two-column grid when favorites are available, or otherwise a snapping horizontal
 * list with a page indicator, and then the permission state is requested. Each station result
 * builds a fresh adapter whose view holders share the mutable favorites list and report heart taps
 * back here. Hosts call destroy to detach the observers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.nearest

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.formatDistance
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.glide.GlideApp
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.RecycleViewItemDecoration
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.EasyViewIndicator
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel

/**
 * Owns no data source of its own: every list it shows comes from the view models, and every user
 * action is forwarded through the constructor callbacks.
 */
class NearestStationsView(
    view: View,
    private val context: Context,
    lifeCycle: LifecycleOwner,
    private val favoriteStationsAvailable: Boolean,
    private val nearestStationsViewModel: NearestStationsViewModel,
    private val favoriteStationsViewModel: FavoriteStationsViewModel,
    private val tracking: Tracking,
    private val onStationSelected: (NearestStationUi) -> Unit,
    private val onFavoriteStationRemoved: (String) -> Unit,
    private val onFavoriteStationAdded: (NearestStationUi) -> Unit,
    private val onListFavoriteNotEmpty: () -> Unit,
    private val onAllFavoriteStationRemoved: () -> Unit
) {
    private val locationPermissionLayout by unsafeLazy { view.findViewById<ConstraintLayout>(R.id.nearestStationPermissionLayout) }
    /**
     * The click listener is attached inside the lazy initializer, so it exists only after
     * something reads this property; initPermission reads it through forceLoad so that the button
     * responds. A tap asks the view model for permission and logs a tracking event.
     */
    private val enableLocationBtn by unsafeLazy {
        view.findViewById<TextView>(R.id.btnActiveLocalisation).also {
            it.setOnClickListener {
                nearestStationsViewModel.getPermission(it.context)
                tracking.Event().activateLocation()
            }
        }
    }
    private val nearestStationsRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.nearestStationRecycleView) }
    private val recyclerIndicator by unsafeLazy { view.findViewById<EasyViewIndicator>(R.id.circleIndicator) }
    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader) }
    private val nearestStationsTitle by unsafeLazy { view.findViewById<TextView>(R.id.titleNearestStation) }

    private var isLocationActivated = false
    /**
     * Replaced as a whole on each station result and read only by refreshAdapter when it builds a
     * new adapter.
     */
    private var listOfNearestStations = listOf<NearestStationUi>()
    /**
     * Handed by reference to every view holder as favoriteItems, so any change made here is what
     * the holders check on their next bind or click.
     */
    private var listOfFavoriteStation = mutableListOf<FavoriteStationUi>()
    /**
     * Keeps initPermission to a single run, because each run adds another item decoration and
     * another scroll listener to the recycler.
     */
    private var isRecyclerInitialized = false

    // region --- Private section

    private fun initPermission() {
        // The grid branch and the horizontal branch are mutually exclusive, so the
        // LinearLayoutManager cast in the scroll listener below only runs when that type was
        // actually installed.
        nearestStationsRecycler.apply {
            layoutManager = if (favoriteStationsAvailable) {
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            if (favoriteStationsAvailable) {
                addItemDecoration(SpacingDecoration())
            } else {
                addItemDecoration(RecycleViewItemDecoration(context, R.dimen.marg_station_list, R.dimen.marg_station_start_list))
                GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Read only when scrolling settles, after the snap helper has aligned
                            // an item to the start; if no item is fully visible, RecyclerView
                            // returns NO_POSITION (-1), and that value is passed on as is.
                            val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            recyclerIndicator.setCurrentPosition(position)
                        }
                    }
                })
            }
        }

        if (favoriteStationsAvailable) {
            recyclerIndicator.makeGone()
            nearestStationsTitle.makeGone()
        } else {
            recyclerIndicator.show()
            nearestStationsTitle.show()
            // The indicator gets a fixed count of 6, whatever the size of the station list that
            // later arrives.
            recyclerIndicator.setItemCount(6)
        }

        nearestStationsViewModel.getPermissionInLaunch(context)
        enableLocationBtn.forceLoad()
    }

    /**
     * This can emit more than once, but only the first emission runs initPermission on the
     * recycler.
     */
    private val favoriteStationsObserver = Observer<List<FavoriteStationUi>> {
        // The list is cleared and refilled in place rather than reassigned, so view holders that
        // already hold this same object see the new favorites. The adapter is null until the first
        // station result, so the notify is skipped before that.
        listOfFavoriteStation.clear()
        listOfFavoriteStation.addAll(it)
        nearestStationsRecycler.adapter?.notifyDataSetChanged()
        if (!isRecyclerInitialized) {
            isRecyclerInitialized = true
            initPermission()
        }
    }

    /**
     * Only the two location constants are handled; any other string leaves the visibility and
     * isLocationActivated unchanged.
     */
    private val locationStateObserver = Observer<String> {
        when (it) {
            Constants.LOCATION_DESACTIVATED -> {
                locationPermissionLayout.show()
                nearestStationsRecycler.hide()
                recyclerIndicator.hide()
                tracking.Screen().searchStation(1)
                isLocationActivated = false
            }

            Constants.LOCATION_ACTIVATED -> {
                locationPermissionLayout.hide()
                nearestStationsRecycler.show()
                recyclerIndicator.show()
                recyclerIndicator.setCurrentPosition(0)
                tracking.Screen().searchStation(2)
                isLocationActivated = true
            }
        }
    }

    /**
     * While loading, the prompt, the list and the indicator are all hidden. When loading ends,
     * only the loader is hidden, so the other views stay hidden until a location state or
     * manageLocationState shows one of them.
     */
    private val loadingStateObserver = Observer<Boolean> {
        loader.visibility = if (it) View.VISIBLE else View.GONE
        if (it) {
            locationPermissionLayout.hide()
            nearestStationsRecycler.hide()
            recyclerIndicator.hide()
        }
    }

    /**
     * A null emission is ignored. Each non-null list rebuilds a whole new adapter instead of
     * notifying the existing one.
     */
    private val nearestStationsObserver = Observer<List<NearestStationUi>> {
        it?.let {
            listOfNearestStations = it
            refreshAdapter()
        }
    }

    /**
     * Kotlin runs this block after the property initializers above it, so the observer fields are
     * already set here. Registration comes before retrieveFavoriteStations, so
     * favoriteStationsObserver is in place before that request is made.
     */
    init {
        nearestStationsViewModel.observeState().observe(lifeCycle, locationStateObserver)
        nearestStationsViewModel.observeLoadingState().observe(lifeCycle, loadingStateObserver)
        nearestStationsViewModel.observeAllStationsResult().observe(lifeCycle, nearestStationsObserver)
        favoriteStationsViewModel.observeRetrieveFavoritesStations().observe(lifeCycle, favoriteStationsObserver)

        favoriteStationsViewModel.retrieveFavoriteStations()
    }

    /**
     * Chooses the vertical or horizontal item layout to match the layout manager. Each favorite
     * callback updates both the view model and the local list. A missing imageUrl is sent as an
     * empty string. The first-favorite path calls onListFavoriteNotEmpty before
     * onFavoriteStationAdded, and the last-removal path calls onAllFavoriteStationRemoved instead
     * of onFavoriteStationRemoved.
     */
    private fun refreshAdapter() {
        nearestStationsRecycler.adapter = ListAdapter(
            items = listOfNearestStations,
            layoutId = if (favoriteStationsAvailable) R.layout.item_nearest_station_vertical else R.layout.item_nearest_station_horizontal,
            createViewHolder = {
                NearestStationViewHolder(
                    view = it,
                    onRemoveFavoriteStation = {
                        favoriteStationsViewModel.removeStationFromFavorites(it.uic, it.name, it.imageUrl
                            ?: "",
                            it.isMapAvailable, it.isMomentsAvailable, it.isPreOrderAvailable, true)
                        listOfFavoriteStation.firstOrNull { stationUi -> stationUi.uic == it.uic }?.let {
                            // Matching is by uic, and only the first matching entry is removed.
                            listOfFavoriteStation.remove(it)
                        }
                        onFavoriteStationRemoved(it.name)
                    },
                    onFavoriteStationAdded = {
                        favoriteStationsViewModel.addStationToFavorites(it.uic, it.name, it.imageUrl
                            ?: "",
                            it.isMapAvailable, it.isMomentsAvailable, it.isPreOrderAvailable, true)
                        listOfFavoriteStation.add(
                            FavoriteStationUi(
                                it.uic,
                                it.name,
                                it.imageUrl ?: "",
                                it.isMapAvailable,
                                it.isMomentsAvailable,
                                it.isPreOrderAvailable,
                                true
                            )
                        )
                        onFavoriteStationAdded(it)
                    },
                    onStationSelected = {
                        onStationSelected(it)
                    },
                    favoriteItems = listOfFavoriteStation,
                    onListFavoriteNotEmpty = {
                        favoriteStationsViewModel.addStationToFavorites(it.uic, it.name, it.imageUrl ?: "",
                            it.isMapAvailable, it.isMomentsAvailable, it.isPreOrderAvailable, true)
                        listOfFavoriteStation.add(
                            FavoriteStationUi(
                                it.uic,
                                it.name,
                                it.imageUrl ?: "",
                                it.isMapAvailable,
                                it.isMomentsAvailable,
                                it.isPreOrderAvailable,
                                true
                            )
                        )
                        onListFavoriteNotEmpty()
                        onFavoriteStationAdded(it)
                    },
                    onAllFavoriteStationRemoved = {
                        favoriteStationsViewModel.removeStationFromFavorites(it.uic, it.name, it.imageUrl
                            ?: "",
                            it.isMapAvailable, it.isMomentsAvailable, it.isPreOrderAvailable, true)
                        listOfFavoriteStation.firstOrNull { stationUi -> stationUi.uic == it.uic }?.let {
                            listOfFavoriteStation.remove(it)
                        }
                        onAllFavoriteStationRemoved()
                    }
                )
            })
    }

    /**
     * Decides between the first-or-last and the ordinary favorite callbacks by looking at
     * favoriteItems before the callback changes it.
     */
    class NearestStationViewHolder(
        view: View,
        private val onRemoveFavoriteStation: (station: NearestStationUi) -> Unit,
        private val onStationSelected: (station: NearestStationUi) -> Unit,
        private val onFavoriteStationAdded: (station: NearestStationUi) -> Unit,
        private val favoriteItems: List<FavoriteStationUi>,
        private val onListFavoriteNotEmpty: (station: NearestStationUi) -> Unit,
        private val onAllFavoriteStationRemoved: (station: NearestStationUi) -> Unit
    ) : ViewHolder<NearestStationUi>(view) {
        private val stationLabel by unsafeLazy { view.findViewById<TextView>(R.id.stationTextView) }
        private val stationDistance by unsafeLazy { view.findViewById<TextView>(R.id.distanceTextView) }
        private val stationImage by unsafeLazy { view.findViewById<ImageView>(R.id.icStation) }
        private val stationFavIcon by unsafeLazy { view.findViewById<ImageView>(R.id.favoriteStationIcon) }

        override fun bind(item: NearestStationUi) {
            super.bind(item)
            // The placeholder and error drawable depend on a config flag; Glide shows it while the
            // image loads or when imageUrl fails to load.
            val defaultIcon = if (getConfig().isNoel) {
                R.drawable.ic_placeholderstation_nole
            } else {
                R.drawable.ic_placeholderstation
            }

            GlideApp
                .with(view.context)
                .load(item.imageUrl)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .into(stationImage)
            stationLabel.text = item.name
            // A null distance gives an empty label rather than a formatted value.
            stationDistance.text = item.distance?.formatDistance().orEmpty()
            // Declared as var because the click listener captures it and flips it after each tap.
            // Repeated taps therefore keep toggling correctly without a rebind.
            var isFavorite = favoriteItems.any { it.uic == item.uic }
            val favoriteIconRes = if (isFavorite) {
                R.drawable.ic_heart_full
            } else {
                R.drawable.ic_heart_empty
            }
            stationFavIcon.setImageResource(favoriteIconRes)
            stationFavIcon.setOnClickListener {
                if (isFavorite) {
                    // A size of 1 while this item is a favorite means it is the only one. For
                    // example, with favorites [A], tapping A calls onAllFavoriteStationRemoved,
                    // and the list becomes empty.
                    if (favoriteItems.size == 1) {
                        onAllFavoriteStationRemoved(item)
                    } else {
                        onRemoveFavoriteStation(item)
                    }
                    stationFavIcon.setImageResource(R.drawable.ic_heart_empty)
                } else {
                    // An empty list means this tap adds the first favorite, so the dedicated
                    // callback lets the host react to the list becoming non-empty.
                    if (favoriteItems.isEmpty()) {
                        onListFavoriteNotEmpty(item)
                    } else {
                        onFavoriteStationAdded(item)
                    }
                    stationFavIcon.setImageResource(R.drawable.ic_heart_full)
                }
                isFavorite = !isFavorite
            }
        }

        override fun unbind() {
            // Clears the heart listener so that a recycled view cannot fire callbacks for the item
            // it showed before.
            stationFavIcon.removeOnClickListener()
            super.unbind()
        }

        /**
         * A tap on the whole item selects the station, while a tap on the heart is handled
         * separately in bind.
         */
        override fun onClick(item: NearestStationUi, position: Int) {
            super.onClick(item, position)
            onStationSelected(item)
        }
    }
    // endregion

    // region --- PUblic section
    fun getPermission() {
        // Gives the host the same permission request that the in-panel button makes, without
        // logging the tracking event.
        nearestStationsViewModel.getPermission(context)
    }

    /**
     * Only locationStateObserver writes the backing flag; manageLocationState changes the
     * visibility without touching it.
     */
    val locationState: Boolean
        get() = isLocationActivated

    // Permet de manipuler le changement d'etat de la location
    fun manageLocationState(isActive: Boolean) {
        // Repeats the two observer branches, including the tracking calls, so that a host can
        // apply a location change directly.
        if (isActive) {
            locationPermissionLayout.hide()
            nearestStationsRecycler.show()
            recyclerIndicator.show()
            recyclerIndicator.setCurrentPosition(0)
            tracking.Screen().searchStation(2)
        } else {
            locationPermissionLayout.show()
            nearestStationsRecycler.hide()
            recyclerIndicator.hide()
            tracking.Screen().searchStation(1)
        }
    }

    /**
     * Removal relies on the equality of FavoriteStationUi rather than on a uic match. If no entry
     * is equal, nothing is removed, but the adapter is still notified.
     */
    fun retireFavorite(station: FavoriteStationUi) {
        listOfFavoriteStation.remove(station)
        nearestStationsRecycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Splits a raw-pixel gap of 30 across two columns. Column 0 gets left 0 and right 30 - 15 =
     * 15, and column 1 gets left 15 and right 30 - 30 = 0, so the items are 15 apart. Positions
     * from 2 onward, meaning every row after the first, also get a top offset of 30.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        private val spacingVertical = 30
        private val spacingHorizontal = 30
        private val spanCount = 2
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            outRect.left = column * spacingHorizontal / spanCount
            outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount
            if (position >= spanCount) {
                outRect.top = spacingVertical
            }
        }
    }

    /**
     * Removes each of the four observers registered in init, so a host can detach this view before
     * the lifecycle owner is destroyed.
     */
    fun destroy() {
        nearestStationsViewModel.observeState().removeObserver(locationStateObserver)
        nearestStationsViewModel.observeLoadingState().removeObserver(loadingStateObserver)
        nearestStationsViewModel.observeAllStationsResult().removeObserver(nearestStationsObserver)
        favoriteStationsViewModel.observeRetrieveFavoritesStations().removeObserver(favoriteStationsObserver)
    }

    // endregion
}
