/*
 * Fills a string map with eight tracking fields for a "Filtrer" click; page, page_chapter3,
 * click_chapter2 and the station name come from the arguments, the rest are constants.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class FilteredCategoryLevelStats(page: String, chapter3: String, clickChapter2: String, stationName: String) :
    HashMap<String, String>() {
    init {
        this["page"] = page
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = chapter3
        this["click"] = "Filtrer"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = clickChapter2
        this["travel_station_name"] = stationName
    }
}
