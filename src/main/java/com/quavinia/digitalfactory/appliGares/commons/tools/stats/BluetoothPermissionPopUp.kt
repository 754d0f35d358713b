/*
 * Builds a string map for a Bluetooth popup page. It has only page keys and no click keys.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class BluetoothPermissionPopUp(stationName: String) : HashMap<String, String>() {
    init {
        this["page"] = "Bluetooth"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "Navigation"
        this["page_chapter3"] = "Popup"
        // The station name is the only value the caller supplies.
        this["travel_station_name"] = stationName
    }
}
