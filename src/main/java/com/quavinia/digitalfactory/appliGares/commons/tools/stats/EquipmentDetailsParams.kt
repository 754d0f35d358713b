/*
 * Builds a string map of tracking labels for the equipment status page, tagged with the chosen
 * station's name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class EquipmentDetailsParams internal constructor(stationName: String) : HashMap<String, String>() {

    init {
        this["page"] = "Etat des équipements"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["travel_station_name"] = stationName
    }
}
