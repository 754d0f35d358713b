package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Class for the "Consulter les infos conjoncturelles" action click on the train detail page
 *
 * @param isDeparture true if this is a departure train detail consultation, else it is an arrival train detail consultation
 * @param travelStationName the name of the station to which the user refers as current
 * @param carrierName the name of the carrier of the displayed train
 * @param odStationName the name of the origin/destination station of the train
 */
class InfoConjClickActionMap(
        isDeparture: Boolean,
        travelStationName: String,
        carrierName: String,
        odStationName: String
) : HashMap<String, String>()  {

    init {
        // Page Fields
        put("page", "Détail")

        put("page_chapter1", "Train")

        put("page_chapter2", "Consultation")

        // The direction goes into page_chapter3 while page stays "Détail", unlike the
        // station-filter maps, which put it in page.
        put("page_chapter3", if (isDeparture) "Départs" else "Arrivées")

        // Click Fields
        put("click", "Consulter")

        put("click_chapter1", "Train")

        put("click_chapter2", "Infos conjoncturelles")

        // Generic Fields
        put("travel_station_name", travelStationName)

        // This key is sent exactly as written, so renaming it changes the recorded field name.
        put("nom_transporteur", carrierName)

        put("od_station_name", odStationName)
    }
}
