/*
 * Builds a string map for a station consultation page and a "Consulter" click on a POI folder.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickActionWallet(itemName: String, stationName: String) :HashMap<String,String>(){
    init{
        this["page"] = "En gare"
        this["page_chapter1"] = "Gare"
        this["page_chapter2"] = "Consultation"
        this["click" ] = "Consulter"
        this["click_chapter1"]= "POI"
        this["click_chapter2"]= "Dossier"
        // The item name is the only varying part of the click path.
        this["click_chapter3"]= itemName
        this["travel_station_name"]= stationName

    }
}
