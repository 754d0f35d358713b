/*
 * Builds a fixed tracking field map for closing the tracked-train notification popin; the station
 * name is the only value taken from the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class RefuseReceiveNotifTrackedTrainParams(stationName: String) : HashMap<String, String>() {
    init {
        put("page", "Notification")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Suivi train")
        put("page_chapter3", "Popin")
        put("click", "Fermer")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Application")
        put("click_chapter3", "Notification")
        put("travel_station_name", stationName)
    }
}
