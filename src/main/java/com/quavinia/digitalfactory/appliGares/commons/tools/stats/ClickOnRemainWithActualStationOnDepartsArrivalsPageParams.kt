/*
 * Builds a string map of fixed page and click labels from the station-location popin that lead to
 * departures. The station name is the only value the caller supplies, and every other entry is
 * constant.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnRemainWithActualStationOnDepartsArrivalsPageParams(travelStationName: String) : HashMap<String, String>() {
    init {
        put("page", "Localisation gare")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Visiteur Connu")
        put("page_chapter3", "Popin")
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "Train")
        put("click_chapter3", "D\u00e9parts gare pr\u00e9c\u00e9dente visite")
        put("travel_station_name", travelStationName)
    }
}
