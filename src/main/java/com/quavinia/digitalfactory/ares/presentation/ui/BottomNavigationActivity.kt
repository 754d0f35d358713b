package com.quavinia.digitalfactory.ares.presentation.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.clearFragmentBackStack
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel
import javax.inject.Inject

/**
 * This [BottomNavigationActivity] contains a reference to a [NavigationView] which
 * displays a bottom navigation view to switch between the different [NavigationUniverse]s.
 *
 * It also features a "search" fab that opens the search universe, and handles (un)favoriting the current station.
 */
abstract class BottomNavigationActivity(
    @LayoutRes layoutResId: Int,
    internal val universe: NavigationUniverse
) : BaseActivity(layoutResId) {

    open lateinit var stationName: String
    open lateinit var stationUic: String

    open var isMapAvailable: Boolean = false
    open var isMomentsAvailable: Boolean = false

    open var isGPAvailable: Boolean = false

    open var isPreOrderAvailable: Boolean = false

    open var isBotAvailable: Boolean = false

    open var stationImageUrl: String? = null
    private var isFavoriteStation = false

    // station details are displayed for departure (true) or arrival (false)
    open var isDepartureScreen = true

    @Inject
    lateinit var statSender: StatSender

    open var directLineKey: String = ""

    /**
     * The view that handles the bottom navigation.
     */
    internal val navigationView: NavigationView by unsafeLazy {
        // Picking a universe navigates to it, and the second callback clears the fragment back
        // stack.
        NavigationView(
            findViewById(R.id.app_navigation_bar),
            universe,
            { universe -> goToUniverse(universe) },
            { clearFragmentBackStack() }
        )
    }

    /**
     * Fab that launches the search universe navigation
     */
    private val searchView: FloatingActionButton by unsafeLazy {
        (findViewById<FloatingActionButton>(R.id.search_navigation_view)).apply {
            // The click goes through navigationView so that the bar's selection follows the search
            // universe.
            setOnClickListener { navigationView.onSearchUniverseClicked() }
        }
    }

    /**
     * Forces both lazy views right after the layout is set, so the bottom bar and the search fab
     * click listener exist before any use. Forcing them earlier would run findViewById with no
     * content view and find nothing.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        navigationView.forceLoad()
        searchView.forceLoad()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        navigationView.forceLoad()
        searchView.forceLoad()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        navigationView.forceLoad()
        searchView.forceLoad()
    }

    @Inject
    lateinit var viewModel: FavoriteStationsViewModel

    /**
     * Injection runs after super.onCreate. If getInjector() returns null, viewModel stays
     * uninitialized and the observe calls below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)

        viewModel.observeFavoriteStationStatus()
            .observe(this, isFavoriteStationObserver)
        viewModel.observeAddFavoriteStation()
            .observe(this, addStationToFavoritesObserver)
        viewModel.observeRemoveFavoriteStation()
            .observe(this, removeStationFromFavoritesObserver)

    }

    /**
     * The favorite state is re-checked on every resume, so the icon reflects changes made on other
     * screens. stationUic and stationName must be assigned by this point or the lateinit access
     * throws. A null image URL is sent as an empty string.
     */
    override fun onPostResume() {
        super.onPostResume()
        viewModel.checkStationIsFavorite(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)

    }

    /**
     * Removes the same three observers registered in onCreate before the activity is torn down.
     */
    override fun onDestroy() {
        viewModel
            .observeRemoveFavoriteStation().removeObserver(removeStationFromFavoritesObserver)
        viewModel
            .observeAddFavoriteStation().removeObserver(addStationToFavoritesObserver)
        viewModel
            .observeFavoriteStationStatus().removeObserver(isFavoriteStationObserver)
        super.onDestroy()
    }


    override fun sendSwitchStationStat() {
        super.sendSwitchStationStat()
        // Any universe other than these four sends an empty screen name. For example, DISCOVER
        // with moments gives "liste moments 1", and without moments gives "liste pois 1".
        val stationDetailsScreen = when (universe) {
            NavigationUniverse.ESSENTIALS -> "fiche gare"
            NavigationUniverse.DISCOVER -> if (isMomentsAvailable) "liste moments 1" else "liste pois 1"
            NavigationUniverse.SEARCH -> if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
            NavigationUniverse.TRAINS -> "departs_arrivees"
            else -> ""
        }

        // Any universe other than these four sends an empty section.
        val section = when (universe) {
            NavigationUniverse.ESSENTIALS -> "essentiels"
            NavigationUniverse.DISCOVER -> "d\u00e9couvrir"
            NavigationUniverse.SEARCH -> "recherche"
            NavigationUniverse.TRAINS -> "trains"
            else -> ""
        }

        Tracking(this).Event().sendSwitchStationEvent(stationDetailsScreen, section, stationName)
    }

    /**
     * Chooses the action from the last observed state. Before the first status emission the flag
     * is false, so a click adds the station.
     */
    override fun onFavoriteActionClicked() {
        super.onFavoriteActionClicked()

        if (isFavoriteStation) {
            viewModel.removeStationFromFavorites(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)
        } else {
            viewModel.addStationToFavorites(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)
        }
    }

    // callbacks on observers

    private val isFavoriteStationObserver = Observer<Boolean> { isFavorite ->
        favoriteAction?.apply {
            setImageResource(
                if (isFavorite == true) {
                    R.drawable.ic_favorite_on
                } else {
                    R.drawable.ic_favorite_off
                }
            )
        }
        // A null status counts as not favorite.
        isFavoriteStation = isFavorite ?: false
    }

    private val removeStationFromFavoritesObserver = Observer<Boolean> { isSuccess ->
        favoriteAction?.apply {
            setImageResource(
                if (isSuccess == true) {
                    R.drawable.ic_favorite_off
                } else {
                    R.drawable.ic_favorite_on
                }
            )
        }
        // After a failed or null removal the station is still treated as a favorite and the icon
        // stays on.
        isFavoriteStation = !(isSuccess == true)
        val screen = when (universe) {
            NavigationUniverse.ESSENTIALS -> "fiche gare"
            NavigationUniverse.DISCOVER -> if (isMomentsAvailable) "liste moments 1" else "liste pois 1"
            NavigationUniverse.SEARCH -> if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
            NavigationUniverse.TRAINS -> "departs_arrivees"
            else -> ""
        }

        val section = when (universe) {
            NavigationUniverse.ESSENTIALS -> "essentiels"
            NavigationUniverse.DISCOVER -> "d\u00e9couvrir"
            NavigationUniverse.SEARCH -> "recherche"
            NavigationUniverse.TRAINS -> "trains"
            else -> ""
        }

        Tracking(this).Event().removeFavoriteStationEvent(stationName, screen, section)
    }

    private val addStationToFavoritesObserver = Observer<Boolean> { isSuccess ->
        favoriteAction?.apply {
            setImageResource(
                if (isSuccess == true) {
                    R.drawable.ic_favorite_on
                } else {
                    R.drawable.ic_favorite_off
                }
            )
        }
        // A failed or null add leaves the station as not favorite.
        isFavoriteStation = isSuccess == true
        val screen = when (universe) {
            NavigationUniverse.ESSENTIALS -> "fiche gare"
            NavigationUniverse.DISCOVER -> if (isMomentsAvailable) "liste moments 1" else "liste pois 1"
            NavigationUniverse.SEARCH -> if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
            NavigationUniverse.TRAINS -> "departs_arrivees"
            else -> ""
        }

        val section = when (universe) {
            NavigationUniverse.ESSENTIALS -> "essentiels"
            NavigationUniverse.DISCOVER -> "d\u00e9couvrir"
            NavigationUniverse.SEARCH -> "recherche"
            NavigationUniverse.TRAINS -> "trains"
            else -> ""
        }

        // With the flag set above, this passes false after a successful add and true otherwise.
        Tracking(this).Event().sendFavoriteStationEvent(stationName, !isFavoriteStation, screen, section)
    }

}
