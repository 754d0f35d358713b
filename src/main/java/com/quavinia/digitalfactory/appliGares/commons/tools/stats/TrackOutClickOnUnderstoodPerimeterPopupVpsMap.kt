/*
 * Builds a tracking map for a close click on the VPS detection prompt popup, where the three click
 * chapters repeat the page chapters and the station name comes last.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackOutClickOnUnderstoodPerimeterPopupVpsMap(stationName: String): HashMap<String, String>(){
    init {
        this["page"] = "Localisation"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "VPS"
        this["page_chapter3"] = "Popin incitation détection utilisateur"
        this["click"] = "Fermer"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "VPS"
        this["click_chapter3"] = "Popin incitation détection utilisateur"
        this["travel_station_name"] = stationName
    }
}
