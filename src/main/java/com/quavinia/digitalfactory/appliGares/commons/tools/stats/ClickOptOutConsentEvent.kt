/*
 * Builds a tag map for a click on the consent opt-out control; every value is fixed except the
 * travel station name passed in.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOptOutConsentEvent(travelStationName: String) : HashMap<String, String>() {
  init {
    put("page", "Gestion consentement")
    put("page_chapter1", "Configuration")
    put("click", "Désactiver")
    put("click_chapter1", "Configuration")
    put("click_chapter2", "Cookie")
    put("click_chapter3", "Optout")
    put("travel_station_name", travelStationName)
  }
}
