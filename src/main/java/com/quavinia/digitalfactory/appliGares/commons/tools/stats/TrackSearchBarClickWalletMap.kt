/*
 * Builds a tracking map for a search-bar click, choosing page labels from the two flags.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackSearchBarClickWalletMap(isPoi: Boolean, isIndoor: Boolean, stationName: String): HashMap<String,String>(){
    init {
        // isPoi picks "POI" or "Plan" as the page.
        if(isPoi){
            this["page"] = "POI"
        } else{
            this["page"] = "Plan"
        }
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        // page_chapter3 is set only for the plan; with isPoi true the key is absent, so isIndoor
        // has no effect.
        if(!isPoi) {
            if (isIndoor) {
                this["page_chapter3"] = "indoor"
            } else {
                this["page_chapter3"] = "outdoor"
            }
        }
        this["click"] = "Rechercher"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = "Recherche"
        this["travel_station_name"] = stationName
    }
}
