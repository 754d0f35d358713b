/*
 * Builds a four-label map from constants in the initializer, plus the caller's station name.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class CloseSettingBottomSheetEvent(travelStationName: String?) : HashMap<String, String?>() {
    companion object {
        const val PAGE = "Mon espace"
        const val PAGE_CHAPTER_1 = "Configuration"
        const val CLICK = "Fermer"
        const val CLICK_CHAPTER_1 = "Service Client"
    }

    init {
        put("page", PAGE)
        put("page_chapter1", PAGE_CHAPTER_1)
        put("click", CLICK)
        put("click_chapter1", CLICK_CHAPTER_1)
        // A null station name is kept as a null value under this key.
        put("travel_station_name", travelStationName)
    }
}
