package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Map constructor for the analytics "Go to notification system" click.
 * @param pageChapter3: the value reported as click_chapter3
 * @param travelStationName: the name of this travel station
 */
class GoToNotificationSystem(pageChapter3: String, travelStationName: String) : HashMap<String, String>() {
    /**
     * This event sets page_chapter1 only, with no page_chapter2 or page_chapter3, alongside the
     * click keys.
     */
    init {
        put("page", "Gestion notifs")
        put("page_chapter1", "Configuration")
        put("click", "Aller")
        put("click_chapter1", "Configuration")
        put("click_chapter2", "Téléphone")
        // pageChapter3 is stored under click_chapter3, not page_chapter3.
        put("click_chapter3", pageChapter3)
        put("travel_station_name", travelStationName)
    }
}
