/*
 * Builds a string map for a station page and a rating click, holding the given score and station
 * name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AssignScoreRatingToStation(score: Int,stationName:String) : HashMap<String, String>() {
    init {
        this["page"] = "En gare"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["click"] = "Evaluer"
        this["click_chapter1"] = "Gare"
        this["click_chapter2"] = "Note"
        // The score is stored as text with no range check, so 4 becomes "4" and a negative value
        // passes through unchanged.
        this["click_chapter3"] = score.toString()
        this["travel_station_name"]= stationName
    }
}
