package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * ToggleEquipmentEventMap is used when switch equipment is clicked.
 *
 * @param click the click value to set.
 * @param travelStationName the departures station name.
 */
class ToggleEquipmentEventMap(click: String, travelStationName: String) : HashMap<String, String>() {
    /**
     * Only click and travel_station_name vary. click_chapter3 stays "Ascenseur" whatever click
     * value is passed.
     */
    init {
        this["page"] = "Lancement"
        this["page_chapter1"] = "Itinéraire"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "indoor"
        this["click"] = click
        this["click_chapter1"] = "Gare"
        this["click_chapter2"] = "Itinéraire avec équipement"
        this["click_chapter3"] = "Ascenseur"
        this["travel_station_name"] = travelStationName
    }
}
