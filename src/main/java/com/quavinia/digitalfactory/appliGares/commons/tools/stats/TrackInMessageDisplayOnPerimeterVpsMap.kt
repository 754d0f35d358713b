/*
 * Builds a map of string tracking labels for the VPS user-detection page, filled once at
 * construction with the given station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackInMessageDisplayOnPerimeterVpsMap(stationName: String): HashMap<String, String>(){
    init {
        this["page"] = "Localisation"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "VPS"
        this["page_chapter3"] = "Détection utilisateur"
        this["travel_station_name"] = stationName
    }
}
