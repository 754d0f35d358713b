/*
 * Fills a string map with nine tracking fields for a "Slide up" on a "Fiche" page; only
 * page_chapter3 and travel_station_name depend on the constructor arguments.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SwipeUpPoiDetailStats(chapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Fiche"
        this["page_chapter1"] = "POI"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = chapter3
        this["click"] = "Slide up"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = "Fiche"
        this["click_chapter3"] = "Plein écran"
        this["travel_station_name"] = stationName
    }
}
