package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display popup asking for location permission" action.
 */
class LocationPermissionPopUp(travelStationName: String) : HashMap<String, String>() {
    /**
     * The page keys match LocationPermissionPopUpClick, so the popup display and the user's choice
     * report the same page.
     */
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Navigation")
        put("page_chapter3", "Popup")
        put("travel_station_name", travelStationName)
    }
}
