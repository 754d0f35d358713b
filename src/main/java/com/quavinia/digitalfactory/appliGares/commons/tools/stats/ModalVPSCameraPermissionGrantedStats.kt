/*
 * Builds the analytics map for the camera permission popup of the VPS setup, with fixed page and
 * click labels.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Statistics fired with the client's choice on the camera permission popup
 */
class ModalVPSCameraPermissionGrantedStats(isPermissionGranted: Boolean, stationName: String?) : HashMap<String?, String?>() {
    init {
        put("page", "Appareil photo")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Popup")
        // True gives "Autoriser" and false gives "Ne pas autoriser"; apart from the station name,
        // this is the only value that changes between instances.
        put("click", if (isPermissionGranted) "Autoriser" else "Ne pas autoriser")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Application")
        put("click_chapter3", "Appareil photo")
        put("travel_station_name", stationName)
    }
}
