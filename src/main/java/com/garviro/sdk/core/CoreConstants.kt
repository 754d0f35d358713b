package com.garviro.sdk.core

/**
 * Holds process-wide settings; the var members can change at runtime, and the URL getters below
 * read them again on every access.
 */
object CoreConstants {

    private const val SCHEME = "https://"

    private const val API_VERSION = "v3.0"

    private const val ITINERARIES_API_VERSION = "v2"

    const val DEFAULT_POIS_LIMIT = 1000

    /**
     * User position threshold in open space
     */
    const val USER_POSITION_THRESHOLD_OUTDOOR = 50f

    /**
     * Recalculate itineraries
     */
    var ITINERARY_RECALCULATION_ENABLED: Boolean = true

    /**
     * Project user position on the edges of the current itinerary
     */
    var USER_LOCATION_PROJECTION_ON_ITINERARY_ENABLED: Boolean = true

    /**
     * Project user position on the edges of the graph
     */
    var USER_LOCATION_PROJECTION_ON_GRAPH_ENABLED: Boolean = false

    /**
     * Global itineraries environment.
     */
    internal var ITINERARIES_ENVIRONMENT: IEnvironment = Environment.Prod()

    /**
     * Global environment.
     */
    var ENVIRONMENT: IEnvironment = Environment.Prod()
        /**
         * Outside this module the environment is changed only through WemapCoreSDK.setEnvironment.
         */
        internal set

    internal val ITINERARIES_BASE_URL
        get() = SCHEME + ITINERARIES_HOST + "/" + ITINERARIES_API_VERSION + "/"

    internal val ITINERARIES_HOST
        get() = "multi-routers." + ITINERARIES_ENVIRONMENT.domain

    val API_BASE_URL
        get() = SCHEME + ENVIRONMENT.subdomain + "." + ENVIRONMENT.domain + "/" + API_VERSION + "/"

    object Defaults {
        const val MIN_ZOOM = 2.0
        const val MAX_ZOOM = 18.0
    }

    object Offline {
        const val FILE_SCHEME = "file://"

        object JsonNames {
            const val GRAPH = "graph.json"
            const val POINTS_OF_INTEREST = "pois.json"
        }
    }
}
