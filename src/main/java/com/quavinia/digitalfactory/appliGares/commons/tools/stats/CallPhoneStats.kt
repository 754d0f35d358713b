/*
 * Fills a string map with seven tracking fields for an "Appeler" click, where only page_chapter3
 * and travel_station_name come from the constructor arguments.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CallPhoneStats(chapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Fiche"
        this["page_chapter1"] = "POI"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = chapter3
        this["click"] = "Appeler"
        this["click_chapter1"] = "POI"
        this["travel_station_name"] = stationName
    }
}
