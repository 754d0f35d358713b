/*
 * Builds a fixed string map of tracking labels for the station localisation pop-in shown to new
 * visitors, with no inputs.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class PopUpNearestStationParams internal constructor() : HashMap<String, String>() {

    init {
        this["page"] = "Localisation gare"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Nouveau visiteur"
        this["page_chapter3"] = "Popin"
    }
}
