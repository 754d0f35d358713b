package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the Information Conjoncturelle page display
 *
 * @param isDeparture true if this is a departure train detail consultation, else it is an arrival train detail consultation
 * @param travelStationName the name of the station to which the user refers as current
 * @param carrierName the name of the carrier of the displayed train
 * @param odStationName the name of the origin/destination station of the train
 */
class InfoConjPageDisplayMap(
        isDeparture: Boolean,
        travelStationName: String,
        carrierName: String,
        odStationName: String
) : HashMap<String, String>()  {

    /**
     * Carries the same page chapters and generic fields as InfoConjClickActionMap but no click
     * fields. Its page label equals that map's click_chapter2.
     */
    init {
        // Page Fields
        put("page", "Infos conjoncturelles")

        put("page_chapter1", "Train")

        put("page_chapter2", "Consultation")

        put("page_chapter3", if (isDeparture) "Départs" else "Arrivées")

        // Generic Fields
        put("travel_station_name", travelStationName)

        put("nom_transporteur", carrierName)

        put("od_station_name", odStationName)
    }
}
