/*
 * Holds the labels for closing the notification pop-in. The four page levels and three click
 * chapters are constants, and only the station name varies per instance, giving nine entries in
 * total.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickCloseNotificationDialog(travelStationName: String) :
    HashMap<String, String>() {
    init {
        put(
            "page",
            "Notification"
        )
        put(
            "page_chapter1",
            "Configuration"
        )
        put(
            "page_chapter2",
            "Nouveau visiteur"
        )
        put(
            "page_chapter3",
            "Popin"
        )
        put(
            "click",
            "Fermer"
        )
        put(
            "click_chapter1",
            "Configuration"
        )
        put(
            "click_chapter2",
            "Application"
        )
        put(
            "click_chapter3",
            "Notification"
        )
        // Added last, but a HashMap keeps no insertion order, so consumers cannot rely on this key
        // coming after the others.
        put(
            "travel_station_name",
            travelStationName
        )
    }
}
