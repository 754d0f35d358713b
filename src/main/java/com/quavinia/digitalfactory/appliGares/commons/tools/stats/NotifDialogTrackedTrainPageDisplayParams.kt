package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for display on notification dialog.
 * @param travelStationName Name of travel station focused
 */
class NotifDialogTrackedTrainPageDisplayParams(
    travelStationName: String
) : HashMap<String, String>() {
    /**
     * The labels are fixed, so travel_station_name is the only value that changes between
     * instances.
     */
    init {
        put("page", "Notification")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Suivi train")
        put("page_chapter3", "Popin")
        put("travel_station_name", travelStationName)
    }
}
