/*
 * Builds a constant map for closing a pop-in seen by a known visitor, with seven entries: four
 * page levels, the "Fermer" click and two click chapters.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AnalyticsStatSenderEventsClickClosePopUpOnDepartsArrivalsPage :
    HashMap<String, String>() {
    init {
        put(
            "page",
            "Localisation gare"
        )
        put(
            "page_chapter1",
            "Configuration"
        )
        put(
            "page_chapter2",
            "Visiteur Connu"
        )
        put(
            "page_chapter3",
            "Popin"
        )
        put(
            "click",
            "Fermer"
        )
        // Unlike the other close events, no third click chapter or station name is written, so
        // those keys are absent rather than null.
        put(
            "click_chapter1",
            "Gare"
        )
        put(
            "click_chapter2",
            "Popin Localisation"
        )
    }
}
