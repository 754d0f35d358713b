/*
 * Builds a string map describing a detail page and an "Ajouter" click, with only the event name
 * and station name taken from the caller.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AddAgendaEventToCalendar(eventName:String,stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Détail"
        this["page_chapter1"] = "Evénement"
        this["page_chapter2"] = "Consultation"
        // The event name is the third page chapter, so the page path changes with each event while
        // the click path stays fixed.
        this["page_chapter3"] = eventName
        this["click"] = "Ajouter"
        this["click_chapter1"] = "Agenda culturel"
        this["click_chapter2"] = "A mon agenda"
        this["travel_station_name"] = stationName
    }
}
