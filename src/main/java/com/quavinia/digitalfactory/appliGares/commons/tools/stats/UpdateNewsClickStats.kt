package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when the update news popup is closed
 */
class UpdateNewsClickStats : HashMap<String, String>() {

    /**
     * Initialize map
     */
    init {

        // All eight pairs are constant, so any two instances are equal as maps; click chapters one
        // and two repeat the page chapters, the third differs.
        put(
            "page_chapter1",
            "Configuration"
        )

        put(
            "page_chapter2",
            "Communication"
        )

        put(
            "page_chapter3",
            "Popup"
        )

        put(
            "page",
            "Nouveaut\u00e9s"
        )

        put(
            "click",
            "Fermer"
        )

        put(
            "click_chapter1",
            "Configuration"
        )

        put(
            "click_chapter2",
            "Communication"
        )

        put(
            "click_chapter3",
            "Nouveaut\u00e9s"
        )

    }

}
