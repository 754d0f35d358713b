/*
 * Builds a string map at construction for a click that opens a web view in the station, taking the
 * third click chapter and station slug from the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOpenCustomTabsParams(chapter3: String, stationSlug: String): HashMap<String, String>() {
    init {
        put("page", "En gare")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("click", "Consulter")
        put("click_chapter1", "Gare")
        put("click_chapter2", "Webview")
        // The caller sets only this chapter; this map has no page_chapter3 key.
        put("click_chapter3", chapter3)
        put("travel_station_name", stationSlug)
    }
}
