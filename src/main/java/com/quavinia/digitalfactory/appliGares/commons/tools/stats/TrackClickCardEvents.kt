/*
 * Builds the string map recorded when a card opening a webview is consulted in the station screen.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class TrackClickCardEvents(section: String, cardType: String, stationName: String) : HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Consulter")
        // The caller's section and cardType fill click_chapter1 and click_chapter3.
        put("click_chapter1", section)
        put("click_chapter2", "Webview")
        put("click_chapter3", cardType)
        put("travel_station_name", stationName)
    }
}
