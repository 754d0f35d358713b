/*
 * Fills a string map of page and click labels at construction; the click label and chapter-3 label
 * come from the caller, while the page labels are fixed.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnSwitchNotificationParams(
    clickLabel: String,
    chapter3Label: String,
    stationName: String
) : HashMap<String, String>() {
    init {
        this["page"] = "Gestion notifs"
        this["page_chapter1"] = "Configuration"
        this["click"] = clickLabel
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "Notifications"
        this["click_chapter3"] = chapter3Label
        this["travel_station_name"] = stationName
    }
}
