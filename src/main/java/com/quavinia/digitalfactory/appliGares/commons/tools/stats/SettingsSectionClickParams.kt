package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for section click (notifications, telephone).
 * @param travelStationName Name of travel station focused
 */
class SettingsSectionClickParams(
    travelStationName: String
) : HashMap<String, String>() {
    init {
        put("page", "Mon espace")
        put("page_chapter1", "Configuration")
        // Both the Téléphone and Notifications labels are always set; no argument changes them.
        put("click", "Accéder")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Téléphone")
        put("click_chapter3", "Notifications")
        put("travel_station_name", travelStationName)
    }
}
