/*
 * Builds a statistics map whose third page chapter and click label come from the caller, alongside
 * fixed page and click chapter entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SlideUpDownPoisListStats(pageChapter3: String?, click: String?) : HashMap<String?, String?>() {
    init{
        put("page", "POI")
        put("page_chapter1", "Gare")
        put("page_chapter2", "Consultation")
        put("page_chapter3", pageChapter3)
        put("click", click)
        put("click_chapter1", "POI")
        put("click_chapter2", "Liste")
        put("travel_station_name", pageChapter3)
    }
}
