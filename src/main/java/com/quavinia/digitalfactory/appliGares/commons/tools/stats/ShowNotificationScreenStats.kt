/*
 * Builds a statistics map with fixed page keys plus the given station name, which may be null.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ShowNotificationScreenStats(travelStationName: String?) : java.util.HashMap<String?, String?>() {
    init {
        put("page", "Gestion notifs")
        put("page_chapter1", "Configuration")
        put("travel_station_name", travelStationName)
    }
}
