package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * TimePickerEventMap is used when the time picker is touched.
 *
 * @param page defines the page displayed.
 * @param travelStationName the departures station.
 */
class TimePickerEventMap(page: String, travelStationName: String) : HashMap<String, String>() {
    /**
     * page is taken straight from the caller. Neither page_chapter3 nor click_chapter3 is set.
     */
    init {
        this["page"] = page
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Ouvrir"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Filtre horaires"
        this["travel_station_name"] = travelStationName
    }
}
