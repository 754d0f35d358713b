/*
 * Builds a map of page and click labels for a train-tracking dialog from two flags, and stores the
 * three name arguments unchanged under their own keys.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendAlertDialogTrackedTrainClickStats(
    isDeparture: Boolean,
    isFollowing  : Boolean,
    carrierName: String,
    originStationName: String,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        this["page"] = "Modification suivi";
        this["page_chapter1"] = "Train";
        this["page_chapter2"] = "Consultation";
        this["page_chapter3"] = if(isDeparture) "Départs" else "Arrivées";
        this["click"] = if(isFollowing) "Suivre" else "Fermer";
        // Both branches write click_chapter1, but only the not-following branch adds
        // click_chapter2, so a map built with isFollowing true has no click_chapter2 key.
        if (isFollowing) {
            this["click_chapter1"] = "Train";
        } else {
            this["click_chapter1"] = "Train";
            this["click_chapter2"] = "Modification suivi";
        }
        this["nom_transporteur"] = carrierName;
        this["od_station_name"] = originStationName;
        this["travel_station_name"] = travelStationName
    }
}
