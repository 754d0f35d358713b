/*
 * Fills a string map with nine tracking fields for a "Slide down" on a "Fiche" page; it matches
 * SwipeUpPoiDetailStats except for the click and click_chapter3 values.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SwipeDownPoiDetailStats(chapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Fiche"
        this["page_chapter1"] = "POI"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = chapter3
        this["click"] = "Slide down"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = "Fiche"
        this["click_chapter3"] = "Preview"
        this["travel_station_name"] = stationName
    }
}
