/*
 * Builds a string map describing a tap on a tracked-train notification, with fixed labels plus
 * station, carrier, od station and notification type values.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnNotificationTrainTrackedParams(
    notificationOnly: Boolean,
    isDeparture: Boolean?,
    clickChapter3: String,
    travelStationName: String,
    carrierName: String,
    odStationName: String,
    notificationType: String
) : HashMap<String, String>() {
    init {
        put("page", "Suivi")
        put("page_chapter1", "Train")
        put("page_chapter2", "Consultation")
        // notificationOnly takes priority; otherwise only isDeparture == true selects departures,
        // so both false and null give "Notification Arrivées".
        put("page_chapter3", if (notificationOnly) "Notification" else if (isDeparture == true) "Notification D\u00e9parts" else "Notification Arriv\u00e9es")
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "Notification")
        put("click_chapter3", clickChapter3)
        put("travel_station_name", travelStationName)
        put("nom_transporteur", carrierName)
        put("od_station_name", odStationName)
        put("type_notification", notificationType)
    }
}
