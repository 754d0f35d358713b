/*
 * Fills a string map with tracking fields for selecting a search result; isPoi decides page and
 * whether page_chapter3 is added.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SearchResultStats(isPoi: Boolean, clickChapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        if (isPoi)
            this["page"] = "POI"
        else
            this["page"] = "Plan"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        // Non-POI results always get "indoor" here; POI results have no page_chapter3 key.
        if (!isPoi)
            this["page_chapter3"] = "indoor"
        this["click"] = "Sélectionner"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = "Recherche"
        this["click_chapter3"] = clickChapter3
        this["travel_station_name"] = stationName
    }
}
