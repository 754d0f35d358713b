/*
 * Builds a statistics map whose click label and station name come from the caller, with fixed page
 * and click chapter entries.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SlideUpDownSettingBottomSheetStats(click: String?, travelStationName: String?) : java.util.HashMap<String?, String?>() {
    init{
        put("page", "Mon espace")
        put("page_chapter1", "Configuration")
        put("click", click)
        put("click_chapter1", "Service Client")
        put("travel_station_name", travelStationName)
    }
}
