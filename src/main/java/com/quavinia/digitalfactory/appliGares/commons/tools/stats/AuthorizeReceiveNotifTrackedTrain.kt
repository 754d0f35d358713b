/*
 * Builds a string map for a tracked-train notification popin and its "Autoriser" click. Every
 * value is a constant except the station name, which the caller passes in.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AuthorizeReceiveNotifTrackedTrain(stationName: String) :HashMap<String, String>() {
    init {
        this["page"] = "Notification"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Suivi train"
        this["page_chapter3"] = "Popin"
        this["click"] = "Autoriser"
        this["click_chapter1"]= "Configuration"
        this["click_chapter2"]= "Application"
        this["click_chapter3"]= "Notification"
        this["travel_station_name"]= stationName
    }
}
