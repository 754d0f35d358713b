/*
 * Fills a string map with nine tracking fields for a "Filtrer" click: the same keys and constants
 * as FilteredCategoryLevelStats, plus click_chapter3 taken from its own argument.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class FilteredSubCategoryLevelStats(
    page: String,
    chapter3: String,
    clickChapter2: String,
    clickChapter3: String,
    stationName: String
) : HashMap<String, String>() {
    init {
        this["page"] = page
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = chapter3
        this["click"] = "Filtrer"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = clickChapter2
        this["click_chapter3"] = clickChapter3
        this["travel_station_name"] = stationName
    }
}
