/*
 * Builds a tracking map of page labels only, with no click keys, for the display of the
 * out-of-perimeter popup, plus the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackOutOfPerimeterPopupDisplayedMap(stationName: String): HashMap<String, String>(){
    init {
        this["page"] = "Localisation hors périmètre"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "Popin"
        this["travel_station_name"] = stationName
    }
}
