/*
 * Fills a string map of page and click labels at construction; isAvatar only chooses
 * click_chapter3, Avatar when true and Stores otherwise, and stationName goes to
 * travel_station_name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickOnWhatsAppBotTrackingParams(isAvatar: Boolean, stationName: String): HashMap<String, String>() {
    init {
        this["page"] = "Bot"
        this["page_chapter1"] = "Configuration"
        this["page_chapter2"] = "WhatsApp"
        this["click"] = "Ouvrir la conversation"
        this["click_chapter1"] = "Configuration"
        this["click_chapter2"] = "WhatsApp"
        this["click_chapter3"] = if (isAvatar) "Avatar" else "Stores"
        this["travel_station_name"] = stationName
    }
}
