/*
 * Builds the label map for allowing notifications from an onboarding popin: fixed labels plus the
 * station name passed in at construction.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AllowNotificationDialogStats (stationName: String): HashMap<String, String>() {
	init {
		put("page", "Notification")
		put("page_chapter1", "Configuration")
		put("page_chapter2", "Nouveau visiteur")
		put("page_chapter3", "Popin")
		put("click", "Autoriser")
		put("click_chapter1", "Configuration")
		put("click_chapter2", "Application")
		put("click_chapter3", "Notification")
		put("travel_station_name", stationName)
	}
}
