/*
 * Builds a string map for a click on the same Bluetooth popup page as BluetoothPermissionPopUp,
 * with the click label chosen by the user's answer.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class BluetoothPermissionPopUpClick(isAccepted:Boolean,stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Bluetooth"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "Popup"
        // The label depends on the answer: true stores "Autoriser" and false stores "Ne pas
        // autoriser".
        this["click"] = if(isAccepted) "Autoriser" else "Ne pas autoriser"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "Téléphone et application"
        this["click_chapter3"] = "Bluetooth"
        this["travel_station_name"] = stationName
    }
}
