/*
 * Provides the base activity for station screens that share a bottom navigation bar and a search
 * fab, plus helpers that map each NavigationUniverse to its menu id and its launching Intent.
 * Subclasses set the station fields, and switching universe starts the target activity with those
 * same values, then finishes this one. The two lazy views are built as soon as content is set.
 * onCreate injects dependencies and then subscribes to three favorite LiveData streams.
 * onPostResume asks for the favorite status, and the favorite button adds or removes based on the
 * last status observed, with each observer updating the icon, the cached flag and tracking.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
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
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.DISCOVER
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.ESSENTIALS
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.SEARCH
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.SETTINGS
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.TRAINS
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity

/**
 * finish() drops the current screen, so moving between universes replaces the activity instead of
 * stacking one per tab.
 */
fun BottomNavigationActivity.goToUniverse(universe: NavigationUniverse) {
    startActivity(toIntent(universe, this))
    finish()
}

/**
 * The receiver is registered as not exported, so it receives only broadcasts sent within the app.
 * Priority 1 places it ahead of default-priority receivers for ordered broadcasts with the same
 * action.
 */
fun Context.registerPushReceiver(receiver: BroadcastReceiver, action: String) {
    val pushFilter = IntentFilter(action)
    pushFilter.priority = 1
    ContextCompat.registerReceiver(this, receiver, pushFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
}

/**
 * Every branch forwards the same station fields, so the next universe shows the same station with
 * the same feature flags.
 */
private fun toIntent(
    universe: NavigationUniverse,
    context: BottomNavigationActivity
): Intent {
    // The when is exhaustive over the enum with no else, so adding a NavigationUniverse value
    // fails compilation until it gets a branch here.
    return when (universe) {
        ESSENTIALS -> EssentialsActivity.newIntent(
            context,
            context.stationName,
            context.stationUic,
            context.stationImageUrl,
            context.isMapAvailable,
            context.isMomentsAvailable,
            context.isPreOrderAvailable,
            context.isBotAvailable,
            context.isGPAvailable,
            context.directLineKey
        )
        DISCOVER -> DiscoverActivity.newIntent(
            context,
            context.stationName,
            context.stationUic,
            context.stationImageUrl,
            context.isMapAvailable,
            context.isMomentsAvailable,
            context.isPreOrderAvailable,
            context.isBotAvailable,
            context.isGPAvailable,
            context.directLineKey
        )
        SEARCH -> DetailsStationActivity.newIntent(
            context,
            context.stationName,
            context.stationUic,
            context.stationImageUrl,
            context.isMapAvailable,
            context.isMomentsAvailable,
            context.isPreOrderAvailable,
            context.isBotAvailable,
            context.isGPAvailable,
            context.directLineKey
        )
        // This call passes stationUic before stationName, the reverse of the other four branches.
        TRAINS ->
            PivActivity.newIntent(
                context,
                context.stationUic,
                context.stationName,
                context.stationImageUrl,
                context.isMapAvailable,
                context.isMomentsAvailable,
                context.isPreOrderAvailable,
                context.isBotAvailable,
                context.isGPAvailable,
                context.directLineKey
            )
        SETTINGS -> SettingsActivity.newIntent(
            context,
            context.stationName,
            context.stationUic,
            context.stationImageUrl,
            context.isMapAvailable,
            context.isMomentsAvailable,
            context.isPreOrderAvailable,
            context.isBotAvailable,
            context.isGPAvailable,
            context.directLineKey
        )
    }
}

/**
 * Inverse of toNavigationUniverse: each universe maps to one menu item id, and each of those ids
 * maps back to the same universe.
 */
internal fun NavigationUniverse.toId(): Int {
    return when (this) {
        ESSENTIALS -> R.id.essential
        DISCOVER -> R.id.discover
        SEARCH -> R.id.search
        TRAINS -> R.id.trains
        SETTINGS -> R.id.settings
    }
}

/**
 * Any id other than the five menu items throws IllegalArgumentException rather than falling back
 * to a default universe.
 */
internal fun Int.toNavigationUniverse(): NavigationUniverse {
    return when {
        this == R.id.essential -> ESSENTIALS
        this == R.id.discover -> DISCOVER
        this == R.id.search -> SEARCH
        this == R.id.trains -> TRAINS
        this == R.id.settings -> SETTINGS
        else -> throw IllegalArgumentException("{$this} is not a valid value")
    }
}

/**
 * Hides the search fab and the bottom bar together; showNavigationView reverses both.
 */
fun BottomNavigationActivity.hideNavigationView() {
    findViewById<View>(R.id.search_navigation_view).makeGone()
    findViewById<View>(R.id.app_navigation_bar).makeGone()
}

fun BottomNavigationActivity.showNavigationView() {
    findViewById<View>(R.id.search_navigation_view).show()
    findViewById<View>(R.id.app_navigation_bar).show()
}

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

    /**
     * lateinit: subclasses must assign both station fields before onPostResume or a universe
     * switch reads them, or an UninitializedPropertyAccessException is thrown.
     */
    open lateinit var stationName: String
    open lateinit var stationUic: String

    /**
     * These flags choose the tracking screen labels and are forwarded both to the next universe
     * and to every favorite view-model call.
     */
    open var isMapAvailable: Boolean = false
    open var isMomentsAvailable: Boolean = false

    open var isGPAvailable: Boolean = false

    open var isPreOrderAvailable: Boolean = false

    open var isBotAvailable: Boolean = false

    /**
     * A null URL is sent to the view model as an empty string, but it is forwarded unchanged in
     * the navigation intents.
     */
    open var stationImageUrl: String? = null
    /**
     * Caches the last favorite state reported by the observers; onFavoriteActionClicked reads it
     * to pick add or remove.
     */
    private var isFavoriteStation = false

    // station details are displayed for departure (true) or arrival (false)
    open var isDepartureScreen = true

    @Inject
    lateinit var statSender: StatSender

    /**
     * Defaults to empty and is forwarded as-is in every navigation intent.
     */
    open var directLineKey: String = ""

    /**
     * The view that handles the bottom navigation.
     */
    internal val navigationView: NavigationView by unsafeLazy {
        // NavigationView receives the bar view, the current universe, a callback that switches
        // universe through goToUniverse, and a callback that clears the fragment back stack.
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
            // The fab routes through navigationView, so search opened from the fab and from the
            // bar take the same path.
            setOnClickListener { navigationView.onSearchUniverseClicked() }
        }
    }

    /**
     * Touching both lazy views right after the layout is set runs their findViewById lookups and
     * installs the fab click listener while the views exist. Otherwise this would wait until first
     * access.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        navigationView.forceLoad()
        searchView.forceLoad()
    }

    /**
     * Same forced loading as the layout-id overload, so every way of setting content wires the
     * navigation identically.
     */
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

    /**
     * Injected in onCreate; touching it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var viewModel: FavoriteStationsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede the observe calls below. If getInjector() returns null, nothing
        // is injected and the first viewModel access throws.
        getInjector()?.inject(this)

        // Observers are bound to this activity's lifecycle, so they receive values only while it
        // is at least started.
        viewModel.observeFavoriteStationStatus()
            .observe(this, isFavoriteStationObserver)
        viewModel.observeAddFavoriteStation()
            .observe(this, addStationToFavoritesObserver)
        viewModel.observeRemoveFavoriteStation()
            .observe(this, removeStationFromFavoritesObserver)

    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, so a favorite change made on another screen is reflected here. The
        // answer arrives through isFavoriteStationObserver.
        viewModel.checkStationIsFavorite(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)

    }

    /**
     * Observers are removed explicitly before super.onDestroy, matching the three observe calls in
     * onCreate.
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


    /**
     * Builds the screen and section labels from the current universe. For example, DISCOVER with
     * moments available gives "liste moments 1" and "découvrir". SETTINGS falls into else and
     * sends two empty labels.
     */
    override fun sendSwitchStationStat() {
        super.sendSwitchStationStat()
        val stationDetailsScreen = when (universe) {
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

        Tracking(this).Event().sendSwitchStationEvent(stationDetailsScreen, section, stationName)
    }

    override fun onFavoriteActionClicked() {
        super.onFavoriteActionClicked()

        // The choice relies on the cached flag. The outcome comes back through the add or remove
        // observer, which updates the icon and the flag.
        if (isFavoriteStation) {
            viewModel.removeStationFromFavorites(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)
        } else {
            viewModel.addStationToFavorites(stationUic, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable)
        }
    }

    // callbacks on observers

    private val isFavoriteStationObserver = Observer<Boolean> { isFavorite ->
        favoriteAction?.apply {
            // favoriteAction may be null, in which case only the flag is updated. A null value is
            // treated as not favorite.
            setImageResource(
                if (isFavorite == true) {
                    R.drawable.ic_favorite_on
                } else {
                    R.drawable.ic_favorite_off
                }
            )
        }
        // Keeps the click handler in step with the status just reported.
        isFavoriteStation = isFavorite ?: false
    }

    /**
     * On success the icon switches off and the flag becomes false. On failure, or a null value,
     * the icon stays on and the flag stays true.
     */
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
        isFavoriteStation = !(isSuccess == true)
        // Same screen and section labels as sendSwitchStationStat, recomputed for the removal
        // event.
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

        // The event is sent whether the removal succeeded or not.
        Tracking(this).Event().removeFavoriteStationEvent(stationName, screen, section)
    }

    /**
     * Mirrors the remove observer: success turns the icon on and sets the flag to true, while
     * failure or null leaves it off and false.
     */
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

        // The second argument is the negated flag. After a successful add the flag is true, so
        // false is sent; after a failed add, true is sent.
        Tracking(this).Event().sendFavoriteStationEvent(stationName, !isFavoriteStation, screen, section)
    }

}
