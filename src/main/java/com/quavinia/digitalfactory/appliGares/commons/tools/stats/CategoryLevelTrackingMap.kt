/*
 * Pre-fills a String-to-String HashMap with eight tracking keys: four fixed values ("Gare",
 * "Consultation", "Consulter", "POI") and four from the constructor. Because it is a HashMap, it
 * can be passed directly as TrackingEvent.map.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CategoryLevelTrackingMap(page : String, page_chapter3 : String, click_chapter2 : String,
                               travel_station_name : String) : HashMap<String, String>(){
    init {
        this["page"] = page
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = page_chapter3
        this["click"] = "Consulter"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = click_chapter2
        this["travel_station_name"] = travel_station_name
    }
}
