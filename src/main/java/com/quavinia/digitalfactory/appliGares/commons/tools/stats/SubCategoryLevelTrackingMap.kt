/*
 * Like CategoryLevelTrackingMap, pre-fills a String-to-String HashMap, here with nine keys: the
 * same four fixed values plus five from the constructor, including click_chapter3. Later puts can
 * overwrite any of them.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SubCategoryLevelTrackingMap(page : String, page_chapter3 : String, click_chapter2 : String,
                                  click_chapter3 : String, travel_station_name : String) : HashMap<String, String>() {
    init {
        this["page"] = page
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["page_chapter3"] = page_chapter3
        this["click"] = "Consulter"
        this["click_chapter1"] = "POI"
        this["click_chapter2"] = click_chapter2
        this["click_chapter3"] = click_chapter3
        this["travel_station_name"] = travel_station_name
    }
}
