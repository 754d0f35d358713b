/*
 * Lists the POI screens' route patterns, with placeholders for a POI id or serialized navigation
 * detail, and whether each is full screen.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

enum class PoiScreensNavigation(val url: String, val isFullScreen: Boolean) {
    LIST_PAGE(url = "list_page", isFullScreen = false),
    DETAILS_PAGE(url = "details_page/{idPoi}", isFullScreen = true),
    PREVIEW_ITINERARY(
        url = "navigation_page_preview/{NavigationDetail}", isFullScreen = true
    ),
    NAVIGATION_START_PAGE(url = "navigation_page_start/{NavigationDetail}", isFullScreen = true)
    ;
}
