/*
 * Fills a string map with fixed page and click labels at construction; stationName is the only
 * caller-supplied value, stored under travel_station_name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnStationSecurityRulesCardParams(stationName: String): HashMap<String, String>() {
    init {
        this["page"] = "En gare"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["click"] = "Afficher"
        this["click_chapter1"] = "Gare"
        this["click_chapter2"] = "Consignes de sécurité"
        this["travel_station_name"] = stationName
    }
}
