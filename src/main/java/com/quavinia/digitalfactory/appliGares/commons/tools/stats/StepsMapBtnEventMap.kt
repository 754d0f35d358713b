package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * StepsMapBtnEventMap is used to create the map when click on the itinerary on POI view or while the GPS is activated and main page is launched.
 *
 * @param isLaunch defines if the app is launched or not.
 * @param poiType defines the POI type touched.
 * @param isRoadmap defines if the roadmap or planplan steps button is touched.
 */
class StepsMapBtnEventMap(isLaunch: Boolean, poiType: String, isRoadmap: Boolean, travelStationName: String) : HashMap<String, String>() {
    init {
        // isLaunch sets the whole page group. True gives Lancement/Itinéraire/Navigation/Indoor;
        // false gives Fiche/POI/Consultation with poiType.
        this["page"] = if (isLaunch) "Lancement" else "Fiche"
        this["page_chapter1"] = if (isLaunch) "Itinéraire" else "POI"
        this["page_chapter2"] = if (isLaunch) "Navigation" else "Consultation"
        this["page_chapter3"] = if (isLaunch) "Indoor" else poiType
        this["click"] = "Consulter"
        this["click_chapter1"] = "Gare"
        this["click_chapter2"] = if (isRoadmap) "Feuille de route vers POI" else "Itinéraire vers POI"
        // poiType is always stored here, even when isLaunch is true.
        this["click_chapter3"] = poiType
        this["travel_station_name"] = travelStationName
    }
}
