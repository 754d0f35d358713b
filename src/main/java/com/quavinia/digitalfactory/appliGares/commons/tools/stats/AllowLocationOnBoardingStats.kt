/*
 * Builds a fixed map of page and click labels recorded for a location-permission onboarding tap,
 * filled once when the map is constructed.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class AllowLocationOnBoardingStats : HashMap<String, String>() {
	init {
		put("page", "Localisation")
		put("page_chapter1", "Configuration")
		put("page_chapter2", "Nouveau visiteur")
		put("page_chapter3", "Popup")
		put("click", "Autoriser")
		put("click_chapter1", "Configuration")
		put("click_chapter2", "Application")
		put("click_chapter3", "Localisation")
	}
}
