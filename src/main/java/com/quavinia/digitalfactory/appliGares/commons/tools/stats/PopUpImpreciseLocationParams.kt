/*
 * Builds a string map of tracking labels for the pop-up shown when VPS location capture fails,
 * tagged with the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class PopUpImpreciseLocationParams internal constructor(stationName: String) : HashMap<String, String>() {

    init {
        this["page"] = "Localisation"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "VPS"
        this["page_chapter3"] = "Echec captation"
        this["travel_station_name"] = stationName
    }
}
