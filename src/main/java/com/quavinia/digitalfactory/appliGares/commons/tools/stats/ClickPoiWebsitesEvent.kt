/*
 * Builds a tag map for a consult click on a POI page, with page_chapter3 and click_chapter1 from
 * the caller; no click_chapter2 or click_chapter3 key is written.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickPoiWebsitesEvent(pageChapter3: String, clickChapter1: String, travelStationName: String) :
    HashMap<String, String>() {
  init {
    put("page", "Fiche")
    put("page_chapter1", "POI")
    put("page_chapter2", "Consultation")
    put("page_chapter3", pageChapter3)
    put("click", "Consulter")
    put("click_chapter1", clickChapter1)
    put("travel_station_name", travelStationName)
  }
}
