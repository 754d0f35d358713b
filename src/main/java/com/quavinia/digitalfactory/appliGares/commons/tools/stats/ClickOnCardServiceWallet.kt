/*
 * Builds a map for a card click with fixed page labels. Only click_chapter2 and the station name
 * vary between instances.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnCardServiceWallet (chapter2: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page",             "En gare")
        put("page_chapter1",    "Gare")
        // No page_chapter3 key is set here.
        put("page_chapter2",    "Consultation")

        put("click", "Accéder")
        put("click_chapter1",   "Service en ligne")
        put("click_chapter2",   chapter2)
        put("travel_station_name",  stationName)
    }
}
