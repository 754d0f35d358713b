package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * [HashMap] to wrap the mandatory informations for analytics usage when a train is followed or unfollowed
 */
class TrackedTrainClickStats(

    /**
     * Whether the train is shown among departures or arrivals
     */
    isDeparture: Boolean,

    /**
     * Is user following or not ?
     */
    isFollowed : Boolean,

    /**
     * Train carrier name
     */
    carrierName : String,

    /**
     * Train origin / destination station name
     */
    originStationName : String,

    /**
     * station in which the user is travelling
     */
    travelStationName :  String


) : HashMap<String, String>() {





    /**
     * Initialize map
     */
    init {

        // The escape keeps the source ASCII.
        put(
            "page",
            "D\u00e9tail"
        )

        put(
            "page_chapter1",
            "Train"
        )


        put("page_chapter2", "Consultation")
        // The flag allows only two values, so no board other than departures or arrivals can be
        // reported.
        put("page_chapter3", if(isDeparture) "D\u00e9parts" else "Arriv\u00e9es")

        put(
            "click",
            if (isFollowed) {
                "Suivre"
            } else {
                "Ne plus suivre"
            }
        )

        put(
            "click_chapter1",
            "Train"
        )

        // These three names are stored unchanged; an empty string stays as an empty value, not a
        // missing key.
        put(
            "nom_transporteur",
            carrierName
        )

        put(
            "od_station_name",
            originStationName
        )

        put(
            "travel_station_name",
            travelStationName
        )


    }

}
