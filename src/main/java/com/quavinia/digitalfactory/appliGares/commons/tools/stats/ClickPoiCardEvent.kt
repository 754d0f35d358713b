/*
 * Builds a tag map for a click on a POI card; unlike the other POI events, the page value comes
 * from the caller, while chapters 1 and 2 stay fixed.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickPoiCardEvent(
    page: String,
    pageChapter3: String,
    clickChapter3: String,
    travelStationName: String
) : HashMap<String, String>() {
  init {
    put("page", page)
    put("page_chapter1", "Gare")
    put("page_chapter2", "Consultation")
    put("page_chapter3", pageChapter3)
    put("click", "Consulter")
    put("click_chapter1", "POI")
    put("click_chapter2", "Fiche")
    put("click_chapter3", clickChapter3)
    put("travel_station_name", travelStationName)
  }
}
