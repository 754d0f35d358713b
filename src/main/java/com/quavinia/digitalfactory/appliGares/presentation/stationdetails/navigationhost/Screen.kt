/*
 * Defines the app's navigation destinations as a closed set of singleton screens, each pairing a
 * route pattern with title and accessibility string resources, optional bar icons, header settings
 * and Compose state flags for full-screen, hidden-status-bar and collapsing-top-bar layout.
 * Destinations that take arguments declare query placeholders in their route and provide builders
 * that produce concrete routes with the same keys. The companion list gathers the resolvable
 * destinations, and its order decides which entry wins when a lookup prefix fits several routes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quavinia.digitalfactory.appliGares.R
import kotlinx.serialization.Serializable

/**
 * Each default mutableStateOf is evaluated per constructor call, so every object owns its own
 * flags, and because the objects are singletons a change to a flag is seen by every reader for the
 * rest of the process.
 */
@Serializable
sealed class Screen(
    val route: String,
    val name: Int,
    val access: Int,
    val classicIcon: Int? = null,
    val selectedIcon: Int? = null,
    val headerParams: HeaderParams,
    var isFullScreen: MutableState<Boolean> = mutableStateOf(false),
    var isNoStatusBar: MutableState<Boolean> = mutableStateOf(false),
    var canCollapseTopBar: MutableState<Boolean> = mutableStateOf(false),
    val routePath: String = ""
) {


    /**
     * This parent object is not in the companion list, so a route lookup never returns it; only
     * its nested PivRoute and PivDetails can be resolved.
     */
    object PivNavigation : Screen(
        route = "PivNavigation",
        name = R.string.bottom_nav_piv_title,
        access = R.string.bottom_nav_piv_title,
        classicIcon = R.drawable.nav_piv_un_selected,
        selectedIcon = R.drawable.nav_piv_selected,
        headerParams = HeaderParams.MainHeader,
        canCollapseTopBar = mutableStateOf(true)

    ){

        /**
         * object Representing the nested "PivDetails" screen.
         */
        @Serializable
        object PivDetails : Screen(
            route = "PivDetails?stationUic={stationUic}&stationName={stationName}&trainNumber={trainNumber}&trainType={trainType}&destination={destination}&isDeparture={isDeparture}&departureDateTime={departureDateTime}&trainDetailsTitle={trainDetailsTitle}",
            name = R.string.bottom_nav_parameter_title,
            access = R.string.bottom_nav_parameter_title,
            headerParams = HeaderParams.None,
            isFullScreen = mutableStateOf(true),
            isNoStatusBar = mutableStateOf(true)
        ) {
            /**
             * Fills the placeholders in the same key order as the route pattern, inserting each
             * value as given; for example isDeparture = true contributes "&isDeparture=true".
             */
            fun createPoiDetailsRoute(
                stationUic: String,
                stationName: String,
                trainNumber: String,
                trainType: String,
                destination: String,
                isDeparture: Boolean,
                departureDateTime: String,
                trainDetailsTitle: String
            ): String {
                return "PivDetails?stationUic=$stationUic" +
                        "&stationName=$stationName" +
                        "&trainNumber=$trainNumber" +
                        "&trainType=$trainType" +
                        "&destination=$destination" +
                        "&isDeparture=$isDeparture" +
                        "&departureDateTime=$departureDateTime" +
                        "&trainDetailsTitle=$trainDetailsTitle"
            }
        }
        /**
         * Reuses the parent's title, icons and collapsible top bar; this is the Piv entry that the
         * bottom bar and the companion list refer to.
         */
        object PivRoute : Screen(
            route = "PivRouteScreen",
            name = R.string.bottom_nav_piv_title,
            access = R.string.bottom_nav_piv_title,
            classicIcon = R.drawable.nav_piv_un_selected,
            selectedIcon = R.drawable.nav_piv_selected,
            headerParams = HeaderParams.MainHeader,
            canCollapseTopBar = mutableStateOf(true)
        )
    }

    /**
     * Object Representing the "WalletRoute" screen.
     */
    object WalletRoute : Screen(
        route = "WalletRouteScreen",
        name = R.string.bottom_nav_in_station_title,
        access = R.string.bottom_nav_in_station_title,
        classicIcon = R.drawable.ic_ingare_bottom_menu,
        selectedIcon = R.drawable.ic_selected_ingare_bottom_menu,
        headerParams = HeaderParams.MainHeader
    )


    /**
     * Object Representing the "Navigate" screen.
     */
    object Navigate : Screen(
        route = "NavigateScreen?category={category}&poiId={poiId}&lat={lat}&long={long}&level={level}&track={track}&subCategoryId={subCategoryId}",
        name = R.string.bottom_nav_navigate_title,
        access = R.string.bottom_nav_navigate_title,
        classicIcon = R.drawable.ic_navigate_bottom_menu,
        selectedIcon = R.drawable.ic_selected_navigate_bottom_menu,
        headerParams = HeaderParams.None,
        isFullScreen = mutableStateOf(false),
        isNoStatusBar = mutableStateOf(true)

    ) {
        /**
         * Only category and subCategoryId are written, so for example "food" and "3" give
         * "NavigateScreen?category=food&subCategoryId=3", with the other placeholders left out of
         * the string.
         */
        fun createCategoryRoute(
            category: String,
            subCategory: String,
        ): String {
            return "NavigateScreen?category=$category&subCategoryId=$subCategory"
        }

        /**
         * Produces a route carrying only poiId, e.g. "42" gives "NavigateScreen?poiId=42".
         */
        fun createPoiRoute(
            poiId: String
        ): String {
            return "NavigateScreen?poiId=$poiId"
        }

        /**
         * Numbers go in through their toString form, so lat 48.5, long 2.25, level 1 and track "A"
         * give "NavigateScreen?lat=48.5&long=2.25&level=1&track=A".
         */
        fun createNavigationRoute(
            lat: Double,
            long: Double,
            level: Int,
            track: String,
        ): String {
            return "NavigateScreen?lat=$lat"+
                    "&long=$long"+
                    "&level=$level"+
                    "&track=$track"
        }
    }

    /**
     * Object Representing the "Parameters" screen.
     */
    object Parameters : Screen(
        route = "ParametersScreen",
        name = R.string.bottom_nav_parameter_title,
        access = R.string.bottom_nav_parameter_title,
        classicIcon = R.drawable.ic_parameteres_bottom_menu,
        selectedIcon = R.drawable.ic_selected_parameteres_bottom_menu,
        headerParams = HeaderParams.CustomHeader(false),
    ) {



        /**
         * Shares the parent's title string and the false header setting; only its route differs
         * from Parameters.
         */
        object Settings : Screen(
            route = "SettingsScreen",
            name = R.string.bottom_nav_parameter_title,
            access = R.string.bottom_nav_parameter_title,
            headerParams = HeaderParams.CustomHeader(false),
        )


        /**
         * Unlike Parameters and Settings, it passes true to CustomHeader.
         */
        object Consent : Screen(
            route = "ConsentSettings",
            name = R.string.consent_screen_title,
            access = R.string.consent_screen_title,
            headerParams = HeaderParams.CustomHeader(true),
        )


        object Notification : Screen(
            route = "NotificationScreen",
            name = R.string.notifications,
            access = R.string.notifications,
            headerParams = HeaderParams.CustomHeader(true),
        )

    }

    /**
     * Has no icons and is left out of the bottom-bar list, but can still be resolved through the
     * companion list.
     */
    object StationInfoRoute : Screen(
        route = "StationInfoRouteScreen",
        name = R.string.station_info_title,
        access = R.string.station_info_title,
        headerParams = HeaderParams.CustomHeader(true),

    )

    companion object {
        /**
         * Nine screens in lookup order; the first route that starts with the requested string is
         * returned, so placing a shorter route ahead of one it prefixes would change which screen
         * is returned.
         */
        val all = arrayListOf(
            PivNavigation.PivRoute,
            PivNavigation.PivDetails,
            WalletRoute,
            Navigate,
            Parameters,
            Parameters.Consent,
            Parameters.Notification,
            Parameters.Settings,
            StationInfoRoute
        )
    }

}
