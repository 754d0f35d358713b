package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for settings consents section click (consulter)
 * @param travelStationName Name of travel station focused
 */
class SettingsConsentsSectionClickParams(
    travelStationName: String
) : HashMap<String, String>() {
    init {
        put("page", "Mon espace")
        put("page_chapter1", "Configuration")
        // The page keys match SettingsScreenDisplayParams. The click keys add the consents popup
        // labels.
        put("click", "Consulter")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Popup")
        put("click_chapter3", "Gestion des consentements")
        put("travel_station_name", travelStationName)
    }
}
