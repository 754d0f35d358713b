/*
 * Builds a string map for cancelling a VPS capture. The three click chapters repeat the three page
 * chapters.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CancelVPSScan(stationName:String):HashMap<String, String>() {
    init {
        this["page"] = "Localisation"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "VPS"
        this["page_chapter3"] = "Captation"
        // The "Annuler" label is fixed, so this map only ever records a cancel.
        this["click"] = "Annuler"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "VPS"
        this["click_chapter3"] = "Captation"
        this["travel_station_name"]= stationName

    }
}
