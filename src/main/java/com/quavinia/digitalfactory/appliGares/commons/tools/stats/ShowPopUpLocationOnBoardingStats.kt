/*
 * Builds a statistics map of four fixed page entries, the same in every instance because nothing
 * is passed in.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class ShowPopUpLocationOnBoardingStats : java.util.HashMap<String?, String?>() {
    init {
        put("page", "Localisation")
        put("page_chapter1", "Configuration")
        put("page_chapter2", "Nouveau visiteur")
        put("page_chapter3", "Popup")
    }
}
