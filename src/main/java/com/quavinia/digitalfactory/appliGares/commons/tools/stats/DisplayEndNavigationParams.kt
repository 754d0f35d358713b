/*
 * Has the same page entries as the end-of-guidance click map but no click entries, and holds only
 * the caller's position text and station slug.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class DisplayEndNavigationParams(positionIndication: String, stationSlug: String) : HashMap<String, String>() {
    init {
        put("page", "Fin de guidage")
        put("page_chapter1", "Itinéraire")
        put("page_chapter2", "Navigation")
        put("page_chapter3", positionIndication)
        put("travel_station_name", stationSlug)
    }
}
