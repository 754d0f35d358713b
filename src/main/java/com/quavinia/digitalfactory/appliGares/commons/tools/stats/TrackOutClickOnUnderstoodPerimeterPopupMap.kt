/*
 * Builds a tracking map for a close click on the out-of-perimeter popup; its page entries match
 * TrackOutOfPerimeterPopupDisplayedMap, with click keys and the station name added.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackOutClickOnUnderstoodPerimeterPopupMap(stationName: String): HashMap<String, String>(){
    init {
        this["page"] = "Localisation hors périmètre"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "Popin"
        this["click"] = "Fermer"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "Lancement itinéraire hors périmètre"
        this["travel_station_name"] = stationName
    }
}
