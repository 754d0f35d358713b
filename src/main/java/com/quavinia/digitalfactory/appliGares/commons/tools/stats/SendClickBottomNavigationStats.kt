/*
 * Builds a map for a bottom-menu click: it starts from default page labels, overrides them
 * according to the screen argument, then writes every page and click key, so all nine keys are
 * always present.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SendClickBottomNavigationStats(screen: String, mapMode: String, destinationName: String, travelStationName: String) : HashMap<String, String>() {
    init {
        var page = "En gare"
        var pageChapter1 = "Gare"
        var pageChapter2 = "Consultation"
        var pageChapter3 = ""
        // Any screen value other than the three listed keeps the En gare, Gare and Consultation
        // defaults.
        when (screen) {
            "navigateur" -> {
                if (mapMode.isEmpty()) {
                    page = "POI"
                } else {
                    page = "Plan"
                    // Only the exact value wemapWithoutNavigation gives outdoor; any other
                    // non-empty mode gives indoor.
                    pageChapter3 = if (mapMode == "wemapWithoutNavigation") "outdoor" else "indoor"
                }
            }
            "train" -> {
                page = "Départs"
                pageChapter1 = "Train"
                pageChapter2 = "Selection"
            }
            "settings" -> {
                page = "Mon espace"
                pageChapter1 = "Configuration"
                pageChapter2 = ""
            }
        }
        this["page"] = page
        this["page_chapter1"] = pageChapter1
        this["page_chapter2"] = pageChapter2
        // This key is written even when empty, so it holds an empty string everywhere except the
        // Plan case.
        this["page_chapter3"] = pageChapter3
        this["click"] = "Aller"
        this["click_chapter1"] = "App"
        this["click_chapter2"] = "Menu"
        this["click_chapter3"] = "Vers $destinationName"
        this["travel_station_name"] = travelStationName // = Gare
    }
}
