/*
 * Takes no arguments, and all eight entries are constants with no travel_station_name key. Every
 * instance therefore holds identical contents.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickNotAllowLocationOnBoarding : HashMap<String, String>() {
    init {
        put("page",              "Localisation")
        put("page_chapter1",    "Configuration")
        put("page_chapter2",    "Nouveau visiteur")
        put("page_chapter3",    "Popup")

        put("click", "Refuser")
        put("click_chapter1",   "Configuration")
        put("click_chapter2",   "Application")
        put("click_chapter3",   "Localisation")
    }
}
