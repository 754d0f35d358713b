/*
 * Takes no arguments and every value is a constant, so each instance holds the same eight entries:
 * the page, three page chapters, the click and three click chapters, with no station name key.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickChangeStationOnPopUpNearestStation : HashMap<String, String>() {
    init {
        put(
            "page",
            "Localisation gare"
        )
        put(
            "page_chapter1",
            "Configuration"
        )
        put(
            "page_chapter2",
            "Nouveau visiteur"
        )
        put(
            "page_chapter3",
            "Popin"
        )
        // Unlike the station-related maps, this click is filed under "App" and "Recherche" rather
        // than a POI chapter.
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "Recherche")
        put("click_chapter3", "Vers gare à proximité")
    }
}
