/*
 * Fills a string-to-string map with eight fixed page and click keys holding constant French
 * labels; it takes no arguments, so every instance holds identical entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SelectStationOnPopUpNearestStationStats() : HashMap<String, String>() {
    init {
        this["page"] = "Localisation gare";
        this["page_chapter1"] = "Configuration";
        this["page_chapter2"] = "Nouveau visiteur";
        this["page_chapter3"] = "Popin";
        this["click"] = "Sélectionner";
        this["click_chapter1"] = "Gare";
        this["click_chapter2"] = "Nouveau visiteur";
        this["click_chapter3"] = "Gare localisée";
    }
}
