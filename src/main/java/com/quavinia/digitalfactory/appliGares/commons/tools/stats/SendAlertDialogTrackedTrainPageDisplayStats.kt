/*
 * Builds the same page entries and name keys as the tracking-dialog click map, but with no click
 * keys at all; isDeparture only chooses the page_chapter3 label.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendAlertDialogTrackedTrainPageDisplayStats(
    isDeparture: Boolean, carrierName: String, originStationName: String, travelStationName : String
) : HashMap<String, String>() {
    init {
        this["page"] = "Modification suivi";
        this["page_chapter1"] = "Train";
        this["page_chapter2"] = "Consultation";
        this["page_chapter3"] = if(isDeparture) "Départs" else "Arrivées";

        this["nom_transporteur"] = carrierName;
        this["od_station_name"] = originStationName;
        this["travel_station_name"] = travelStationName
    }
}
