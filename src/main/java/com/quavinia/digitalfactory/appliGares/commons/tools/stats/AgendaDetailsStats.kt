package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when an agenda event detail is displayed
 */
class AgendaDetailsStats(

    /**
     * Third page chapter
     */
    pageChapter3 : String,

    /**
     * station in which the user is travelling
     */
    travelStationName :  String

) : HashMap<String, String>() {

    /**
     * Initialize map
     */
    init {

        put(
            "page_chapter1",
            "Ev\u00e9nement"
        )

        put(
            "page_chapter2",
            "Consultation"
        )


        put(
            "page",
            "D\u00e9tail"
        )

        // Unlike the fixed chapters above, this value comes from the caller; another put with the
        // same key would replace it.
        put(
            "page_chapter3",
            pageChapter3
        )

        put(
            "travel_station_name",
            travelStationName
        )


    }

}
