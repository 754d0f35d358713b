/*
 * Builds the key-value map for a tracked-train notification display event, with a fixed page and
 * two chapters plus caller-supplied station, carrier, route and notification type.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Display tracked train notification" action.
 */
internal class DisplayTrackedTrainNotification(
    isDeparture: Boolean,
    travelStationName: String,
    carrierName: String,
    originDestinationStationName: String,
    notificationType: String
) : HashMap<String, String>() {
    init {
        put("page", "Suivi")
        put("page_chapter1", "Train")
        put("page_chapter2", "Consultation")
        // The boolean alone picks the third chapter: true gives the departures label, false the
        // arrivals label.
        put("page_chapter3", if (isDeparture) "Notification Départs" else "Notification Arrivées")
        put("travel_station_name", travelStationName)
        put("nom_transporteur", carrierName)
        put("od_station_name", originDestinationStationName)
        put("type_notification", notificationType)
    }
}
