package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * NearestSuggestedStationEventMap is used to create the map when suggestion popin show up asking for
 * changing current station with the nearest one measured by gps.
 *
 * @param travelStationName the nearest station name to set.
 */
class NearestSuggestedStationEventMap(travelStationName: String) : HashMap<String, String>() {
    /**
     * Only travel_station_name differs between instances. The other eight entries are the same for
     * every suggestion shown.
     */
    init {
        this["page"] = "Localisation gare"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Visiteur Connu"
        this["page_chapter3"] = "Popin"
        this["click"] = "Aller"
        this["click_chapter1"] = "App"
        this["click_chapter2"] = "Train"
        this["click_chapter3"] = "Départs gare localisée"
        this["travel_station_name"] = travelStationName
    }
}
