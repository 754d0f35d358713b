package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Statistics fired for the camera permission popup of the VPS configuration
 */
class ModalVPSCameraPermissionStats(stationName: String?) : HashMap<String?, String?>() {
    /**
     * Page keys match ModalVPSCameraPermissionGrantedStats, but no click keys are set here.
     */
    init {
        put("page", "Appareil photo")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "VPS")
        put("page_chapter3", "Popup")
        put("travel_station_name", stationName)
    }
}
