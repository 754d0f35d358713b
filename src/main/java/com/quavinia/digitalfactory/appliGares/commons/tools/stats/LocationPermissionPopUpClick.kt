package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 *  Map constructor for the analytics "Display popup asking for location permission" user's choice action.
 */
class LocationPermissionPopUpClick(accepted: Boolean, travelStationName: String) : HashMap<String, String>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Navigation")
        put("page_chapter3", "Popup")
        // accepted true reports "Autoriser", false "Ne pas autoriser"; all other values are fixed.
        put("click", if (accepted) "Autoriser" else "Ne pas autoriser")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Téléphone et application")
        put("click_chapter3", "Localisation")
        put("travel_station_name", travelStationName)
    }
}
