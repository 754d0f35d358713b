/*
 * Fills a string-to-string map at construction with fixed labels for a click that ends guidance,
 * plus the caller's position text under page_chapter3 and the station slug.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickEndNavigationParams(positionIndication: String, stationSlug: String): HashMap<String, String>() {
    init {
        put("page", "Fin de guidage")
        put("page_chapter1", "Itinéraire")
        put("page_chapter2", "Navigation")
        put("page_chapter3", positionIndication)
        put("click", "Aller")
        put("click_chapter1", "App")
        put("click_chapter2", "Retour")
        put("click_chapter3", "Vers Naviguer")
        put("travel_station_name", stationSlug)
    }
}
