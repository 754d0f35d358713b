/*
 * Fills a string map with tracking fields for an "Effacer" click, picking page and page_chapter3
 * from the two flags.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SearchBarCloseStats(isPoi: Boolean, isIndoor: Boolean, stationName: String) : HashMap<String, String>() {
    init {
        if (isPoi)
            this["page"] = "POI"
        else
            this["page"] = "Plan"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        // With isPoi true this key is left out and isIndoor is ignored; (false, true) gives "Plan"
        // with "indoor".
        if (!isPoi) {
            if (isIndoor)
                this["page_chapter3"] = "indoor"
            else
                this["page_chapter3"] = "outdoor"
        }
        this["click"] = "Effacer"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = "Filtre"
        this["travel_station_name"] = stationName
    }
}
