/*
 * Builds a page-only tracking map, with no click keys, for the display of the VPS detection prompt
 * popup, holding its page chapters and the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackOutOfPerimeterPopupDisplayedVpsMap(stationName: String): HashMap<String, String>(){
    init {
        this["page"] = "Localisation"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "VPS"
        this["page_chapter3"] = "Popin incitation détection utilisateur"
        this["travel_station_name"] = stationName
    }
}
