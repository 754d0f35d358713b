/*
 * Builds a tag map for a click that opens a partner site or app from a POI page; the caller
 * supplies page_chapter3, click_chapter3 and the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickPartnerEvent(pageChapter3: String, clickChapter3: String, travelStationName: String) :
    HashMap<String, String>() {
  init {
    put("page", "Fiche")
    put("page_chapter1", "POI")
    put("page_chapter2", "Consultation")
    put("page_chapter3", pageChapter3)
    put("click", "Accéder")
    put("click_chapter1", "POI")
    put("click_chapter2", "Site/App partenaire")
    put("click_chapter3", clickChapter3)
    put("travel_station_name", travelStationName)
  }
}
