package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * TimePickerTabsEventMap is used to click on tabs when time picker is open.
 *
 * @param page defines the page displayed.
 * @param dayFilter the day filter.
 * @param travelStationName the station name.
 */
class TimePickerTabsEventMap(page: String, dayFilter: String, travelStationName: String) : HashMap<String, String>() {
    init {
        this["page"] = page
        this["page_chapter1"] = "Train"
        this["page_chapter2"] = "Selection"
        this["click"] = "Sélectionner"
        this["click_chapter1"] = "Train"
        this["click_chapter2"] = "Filtre Jour"
        // dayFilter is stored as given, so each tab value passed becomes its own click_chapter3.
        // page also comes from the caller.
        this["click_chapter3"] = dayFilter
        this["travel_station_name"] = travelStationName
    }
}
