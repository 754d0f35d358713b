/*
 * Builds a tracking field map for a refresh on the departures or arrivals board.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ScrollOnPivPageTrackingParams(
    isDeparture : Boolean,
    stationName: String
): HashMap<String, String>(){
    init {
        // isDeparture sets only the page value, "Départs" when true and "Arrivées" otherwise;
        // every other key is the same for both.
        if(isDeparture){
            put("page","Départs")
        }else{
            put("page","Arrivées")
        }
        put("page_chapter1","Train")
        put("page_chapter2","Selection")
        put("click","Actualiser")
        put("click_chapter1","Train")
        put("click_chapter2", "Horaires")
        put("travel_station_name",stationName)
    }
}
