package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when the splash page is displayed
 */
class SplashPageDisplayStats : HashMap<String, String>() {


    /**
     * Initialize map
     */
    init {

        // Every instance holds the same two pairs, since the constructor takes nothing.
        put(
            "page_chapter1",
            "Configuration"
        )

        put(
            "page",
            "Splash"
        )

    }

}
