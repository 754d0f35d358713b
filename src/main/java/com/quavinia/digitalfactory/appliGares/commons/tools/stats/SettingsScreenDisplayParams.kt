package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for display on settings screen.
 * @param travelStationName Name of travel station focused
 */
class SettingsScreenDisplayParams(
    travelStationName: String
) : HashMap<String, String>() {
    /**
     * Only page keys are set here; a screen display carries no click keys.
     */
    init {
        put("page", "Mon espace")
        put("page_chapter1", "Configuration")
        put("travel_station_name", travelStationName)
    }
}
