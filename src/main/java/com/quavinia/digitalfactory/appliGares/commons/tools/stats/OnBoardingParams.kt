/*
 * Builds a fixed string map of tracking labels for the station choice pop-in shown to new
 * visitors.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class OnBoardingParams internal constructor() : HashMap<String, String>() {

    init {
        this["page"] = "Choix gare"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Nouveau visiteur"
        this["page_chapter3"] = "Popin"
    }
}
