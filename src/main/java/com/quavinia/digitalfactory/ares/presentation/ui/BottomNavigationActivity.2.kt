package com.quavinia.digitalfactory.ares.presentation.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.quavinia.digitalfactory.ares.presentation.R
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
 * Finishing the caller makes a universe switch replace the current screen instead of stacking it,
 * so Back does not return to the previous universe.
 */
fun BottomNavigationActivity.goToUniverse(universe: NavigationUniverse) {
    startActivity(toIntent(universe, this))
    finish()
}

fun Context.registerPushReceiver(receiver: BroadcastReceiver, action: String) {
    val pushFilter = IntentFilter(action)
    // Priority 1 puts this receiver ahead of default-priority (0) receivers when the broadcast is
    // sent as an ordered broadcast.
    pushFilter.priority = 1
    registerReceiver(receiver, pushFilter)
}

/**
 * Every universe gets the same station state read from the current activity, so the target screen
 * opens on the same station.
 */
private fun toIntent(
    universe: NavigationUniverse,
    context: BottomNavigationActivity
): Intent {
    // The when covers every enum value, so adding a universe will not compile until it gets an
    // intent here.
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
 * Must stay the inverse of toNavigationUniverse. A new universe needs its menu id added to both
 * functions.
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
 * Any id outside the five menu items throws IllegalArgumentException, for example a menu item
 * added without a matching universe.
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
 * The search view and the bar are always hidden or shown together, so neither is left visible on
 * its own.
 */
fun BottomNavigationActivity.hideNavigationView() {
    findViewById<View>(R.id.search_navigation_view).makeGone()
    findViewById<View>(R.id.app_navigation_bar).makeGone()
}

fun BottomNavigationActivity.showNavigationView() {
    findViewById<View>(R.id.search_navigation_view).show()
    findViewById<View>(R.id.app_navigation_bar).show()
}
