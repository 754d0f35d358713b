/*
 * Builds a map of analytics labels for one click, filled in the initializer. The page and click
 * labels come from the companion constants. The caller supplies only the third click chapter and
 * the station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ClickTooltipDiscoverEvent(chapter3: String, travelStationName: String?) :
    HashMap<String, String?>() {
    companion object {
        const val PAGE = "Place de la Gare"
        const val PAGE_CHAPTER_1 = "Gare"
        const val PAGE_CHAPTER_2 = "Communication"
        const val PAGE_CHAPTER_3 = "Tooltip"
        const val CLICK = "Consulter"
        const val CLICK_CHAPTER_1 = "Gare"
        const val CLICK_CHAPTER_2 = "Webview"
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("page_chapter2", PAGE_CHAPTER_2)
        put("page_chapter3", PAGE_CHAPTER_3)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        put("click_chapter2", CLICK_CHAPTER_2)
        put("click_chapter3", chapter3)
        // A null station name is stored as a null value, so the key is still present in the map.
        put("travel_station_name", travelStationName)
    }
}
