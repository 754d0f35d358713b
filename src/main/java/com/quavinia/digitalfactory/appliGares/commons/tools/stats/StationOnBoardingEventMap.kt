package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * StationOnBoardingEventMap is used to create the map when onboarding nearest station popin shows up during app on-boarding.
 */
class StationOnBoardingEventMap : HashMap<String, String>() {
    /**
     * This map takes no arguments, so every instance holds the same eight entries and has no
     * travel_station_name key.
     */
    init {
        this["page"] = "Choix gare"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Nouveau visiteur"
        this["page_chapter3"] = "Popin"
        this["click"] = "Activer"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "Onboarding"
        this["click_chapter3"] = "Localisation gare"
    }
}
