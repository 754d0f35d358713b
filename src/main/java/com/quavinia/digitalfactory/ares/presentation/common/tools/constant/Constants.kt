/*
 * Only compile-time constants and two enums live here. A writer and its reader must use the same
 * key, so renaming a key's value breaks values already stored under the old one, such as a
 * preference saved under UIC_SHARED_PREF.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.constant

import androidx.annotation.DrawableRes
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * Keys of extras, arguments and preferences shared by the screens, request codes, and the POI
 * categories (ids of the RefCategory parents, group names as the POI lists show them).
 */
object Constants {
    const val UIC = "UIC"
    const val STATION_NAME = "STATION_NAME"
    const val UIC_SHARED_PREF = "UIC_SHARED_PREF"

    const val ARG_UIC = "ARG_UIC"
    const val ARG_NAME_STATION = "ARG_NAME_STATION"
    const val ARG_POI = "ARG_POI"
    const val ARG_NAME_POI = "ARG_NAME_POI"
    const val ARG_POI_BY_CAT = "ARG_POI_BY_CAT"
    const val ARG_BY_CATEGORY = "ARG_BY_CATEGORY"
    const val ARG_IS_INDOOR = "ARG_IS_INDOOR"
    const val ARG_IS_FROM_STATION_DETAILS = "ARG_IS_FROM_STATION_DETAILS"
    const val ARG_IS_SEARCH_BY_GROUP_NAME = "ARG_IS_SEARCH_BY_GROUP_NAME"
    const val ARG_SECTION_APP = "ARG_SECTION_APP"
    const val POI_LIST = "POI_LIST"
    const val BUNDLE_SEARCH_POI_NAME = "BUNDLE_SEARCH_POI_NAME"
    const val BUNDLE_BLUETOOTH_ACTIVATED = "BUNDLE_BLUETOOTH_ACTIVATED"

    /**
     * This is the name of an extra, not a request code; the numeric codes follow it.
     */
    const val REQUEST_CODE = "REQUEST_CODE"
    /**
     * The codes 100 to 104 are distinct so a screen can tell its results apart, and a new code
     * must not reuse one of them.
     */
    const val REQUEST_LOCATION = 100
    const val REQUEST_LOCATION_PERMISSION = 101
    const val REQUEST_CHANGE_GARE = 102
    const val LAUNCH_POSITION_FROM_SEARCH = 103
    const val ACCESS_ACTIVITY_REQUEST_CODE = 104
    const val LOCATION_ACTIVATED = "LOCATION_ACTIVATED"
    const val LOCATION_DESACTIVATED = "LOCATION_DESACTIVATED"

    /**
     * The ids are strings, so they match string ids exactly and are not compared as numbers.
     */
    const val CATEGORY_RESTO = "51000"
    const val CATEGORY_SERVICES = "52000"
    const val CATEGORY_TRANSPORT = "53000"
    const val CATEGORY_BOUTIQUE = "54000"

    /**
     * Three of these values equal enum entry names below, so valueOf on them would resolve, while
     * valueOf("Autres") would throw IllegalArgumentException.
     */
    const val restaurants = "Restaurants"
    const val services = "Services"
    const val boutiques = "Boutiques"
    const val other = "Autres"

    /**
     * This enum maps the four categories to the POI list icons; Transports has no display-name
     * constant above.
     */
    enum class ECategoryDrawable(@DrawableRes val drawable: Int) {
        Restaurants(R.drawable.ic_icon_restaurant),
        Services(R.drawable.ic_icon_services),
        Boutiques(R.drawable.ic_icon_shop),
        Transports(R.drawable.ic_icon_transports)
    }

    /**
     * This enum holds the same four entry names as ECategoryDrawable with a second set of icons,
     * so a category name resolves in both.
     */
    enum class EBotCategoryDrawable(@DrawableRes val drawable: Int) {
        Restaurants(R.drawable.ic_restaurant_discover),
        Services(R.drawable.ic_services_discover),
        Boutiques(R.drawable.ic_boutiques_discover),
        Transports(R.drawable.ic_discover_transports)
    }
}
