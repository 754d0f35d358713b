/*
 * Builds a tag map for a click that shows train details from the station screen, with no
 * click_chapter3 key; the carrier name goes under nom_transporteur and a second station name under
 * od_station_name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickPivDetailsOnWalletEvent(
    travelStationName: String,
    transporterName: String,
    odStationName: String,
) :
    HashMap<String, String>() {
  init {
    put("page", "En gare")
    put("page_chapter1", "Gare")
    put("page_chapter2", "Consultation")
    put("click", "Consulter")
    put("click_chapter1", "Train")
    put("click_chapter2", "Détail")
    put("travel_station_name", travelStationName)
    put("nom_transporteur", transporterName)
    put("od_station_name", odStationName)
  }
}
