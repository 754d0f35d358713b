/*
 * Builds a string map of tracking labels for starting indoor navigation, with the station name and
 * both route end points.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class NavigationParams internal constructor(
    stationName: String,
    fromLatitude: Double,
    fromLongitude: Double,
    toLatitude: Double,
    toLongitude: Double
) : HashMap<String, String>() {

    init {
        this["page"] = "Lancement"
        this["page_chapter1"] = "Itinéraire"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "indoor"
        this["travel_station_name"] = stationName
        // Each point is stored as latitude:longitude, so 48.84 and 2.37 become "48.84:2.37".
        this["location_from"] = "$fromLatitude:$fromLongitude"
        this["location_to"] = "$toLatitude:$toLongitude"
    }
}
