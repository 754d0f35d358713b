/*
 * Fragment that shows the nearest stations by building a NearestStationsView once its view exists.
 * The view gets the injected view models, the favorites flag from the arguments, and callbacks
 * that forward to the host context's Delegate. The public methods pass through to that view and
 * yield null, or false for the location state, while no view exists. onDestroyView tears the view
 * down and onDetach drops the delegate, so later callbacks do nothing.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.nearest

import android.content.Context
import android.os.Parcelable
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel

import javax.inject.Inject

import kotlinx.android.parcel.Parcelize

class NearestStationsFragment : BaseFragment(R.layout.fragment_nearest_stations) {

    /**
     * Lateinit; it is only assigned by the injection in afterViewCreated, and the view
     * construction below reads it.
     */
    @Inject
    lateinit var nearestStationsViewModel: NearestStationsViewModel

    @Inject
    lateinit var favoriteStationsViewModel: FavoriteStationsViewModel

    /**
     * Stays null when the host does not implement Delegate, which makes every forwarded callback a
     * no-op.
     */
    private var delegate: Delegate? = null

    private val args: Args by args()

    private var nearestStationsView: NearestStationsView? = null

    interface Delegate {
        fun onNearestStationSelected(nearestStation: NearestStationUi)
        fun onFavoriteStationRemovedFromNearestStations(station: String)
        fun onFavoriteStationAddedFromNearestStations(station: NearestStationUi)
        fun onListFavoriteNotEmpty()
        fun onAllFavoriteStationRemoved()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val validContext = context is Delegate

        // A wrong host is only logged, not rejected; the safe cast below then leaves delegate
        // null.
        if (!validContext) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }

        delegate = context as? Delegate
    }

    override fun afterViewCreated(view: View) {
        // Injection must run before the NearestStationsView construction reads the lateinit view
        // models; if getInjector() returns null, that read throws
        // UninitializedPropertyAccessException.
        getInjector()?.inject(this)

        // activity!! throws if the fragment is not attached to an activity at this point.
        nearestStationsView = NearestStationsView(
            view = view,
            context = activity!!,
            lifeCycle = this,
            favoriteStationsAvailable = args.userHasFavoriteStations,
            nearestStationsViewModel = nearestStationsViewModel,
            favoriteStationsViewModel = favoriteStationsViewModel,
            tracking = Tracking(activity!!),
            onStationSelected = { delegate?.onNearestStationSelected(it)},
            onFavoriteStationRemoved  = {
                delegate?.onFavoriteStationRemovedFromNearestStations(it)
            },
            onFavoriteStationAdded = {
                delegate?.onFavoriteStationAddedFromNearestStations(it)
            },
            onListFavoriteNotEmpty = { delegate?.onListFavoriteNotEmpty()},
            onAllFavoriteStationRemoved = { delegate?.onAllFavoriteStationRemoved()}
        )


    }

    override fun onDestroyView() {
        // The view is destroyed and released before super, so it does not outlive the fragment's
        // view.
        nearestStationsView?.destroy()
        nearestStationsView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        delegate = null
        super.onDetach()
    }

    fun requestLocationPermission() = nearestStationsView?.getPermission()

    fun retireFavorite(station: FavoriteStationUi) = nearestStationsView?.retireFavorite(station)

    fun handleLocationState(isActive: Boolean) = nearestStationsView?.manageLocationState(isActive)

    /**
     * Reports false, not null, when no view exists, for example after onDestroyView.
     */
    fun getLocationState() = nearestStationsView?.locationState ?: false


    /**
     * withArgs stores this into the fragment arguments, and args() reads it back.
     */
    @Parcelize
    private data class Args(val userHasFavoriteStations: Boolean) : Parcelable


    companion object {

        /**
         * Readable from anywhere but assignable only inside this class.
         */
        var TAG = "NearestStationsFragment"
            private set

        /**
         * When the flag is omitted, the fragment assumes the user has no favorite stations.
         */
        fun newInstance(userHasFavoriteStations: Boolean = false) = NearestStationsFragment().withArgs(Args(userHasFavoriteStations))

    }
}
