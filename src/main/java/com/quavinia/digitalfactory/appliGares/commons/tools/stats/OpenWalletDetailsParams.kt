/*
 * Builds a tracking field map for consulting a file tied to a station POI, with a caller-supplied
 * chapter-three click label and station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class OpenWalletDetailsParams(clickChapter3: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Consulter")
        put("click_chapter1", "POI")
        put("click_chapter2","Fichier")
        put("click_chapter3", clickChapter3)
        put("travel_station_name",stationName)
    }
}
