package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Stats for settings section click opening a webview.
 * @param clickChapter3 label of the clicked section
 * @param travelStationName Name of travel station focused
 */
class SettingsSectionUrlClickParams(
    clickChapter3: String,
    travelStationName: String
) : HashMap<String, String>() {
    init {
        put("page", "Mon espace")
        put("page_chapter1", "Configuration")
        put("click", "Consulter")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Webview")
        // This differs from the consents click: click_chapter2 is Webview and click_chapter3 comes
        // from the caller unchanged.
        put("click_chapter3", clickChapter3)
        put("travel_station_name", travelStationName)
    }
}
