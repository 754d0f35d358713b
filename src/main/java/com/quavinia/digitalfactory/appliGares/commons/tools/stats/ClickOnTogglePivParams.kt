/*
 * Fills a string map of fixed page and click labels at construction, plus stationName.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnTogglePivParams(stationName: String): HashMap<String, String>() {
    init {
        this["page"] = "Départs/Arrivées"
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Basculer"
        // The click chapters use Gare even though page_chapter1 is Train.
        this["click_chapter1"] = "Gare"
        this["click_chapter2"] = "Vers En gare"
        this["travel_station_name"] = stationName
    }
}
