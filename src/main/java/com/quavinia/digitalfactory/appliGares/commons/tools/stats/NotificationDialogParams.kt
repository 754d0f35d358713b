/*
 * Builds a string map of tracking labels for the notification pop-in shown to new visitors, tagged
 * with the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class NotificationDialogParams internal constructor(stationName: String) : HashMap<String, String>() {

    init {
        this["page"] = "Notification"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Nouveau visiteur"
        this["page_chapter3"] = "Popin"
        this["travel_station_name"] = stationName
    }
}
