/*
 * Builds a string map of tracking fields for showing the consent popin; every value is fixed
 * except the station name passed to the constructor.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class OpenConsentPopUpParams(stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Gestion consentement")
        put("page_chapter1", "Configuration")
        put("click", "Afficher")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Cookie Consent")
        put("click_chapter3", "Popin")
        put("travel_station_name", stationName)
    }
}
