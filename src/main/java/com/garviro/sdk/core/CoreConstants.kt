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

    /**
     * Settings (Java system properties) that point the SDK at other hosts, e.g. a local stand-in:
     * -Dgarviro.apiBaseUrl=http://127.0.0.1:8080/v3.0/ -Dgarviro.itinerariesBaseUrl=http://127.0.0.1:8080/v2/
     */
    const val API_BASE_URL_PROPERTY = "garviro.apiBaseUrl"

    const val ITINERARIES_BASE_URL_PROPERTY = "garviro.itinerariesBaseUrl"

    internal val ITINERARIES_BASE_URL
        get() = System.getProperty(ITINERARIES_BASE_URL_PROPERTY)
            ?: (SCHEME + ITINERARIES_HOST + "/" + ITINERARIES_API_VERSION + "/")

    internal val ITINERARIES_HOST
        get() = "multi-routers." + ITINERARIES_ENVIRONMENT.domain

    val API_BASE_URL
        get() = System.getProperty(API_BASE_URL_PROPERTY) ?: SCHEME + ENVIRONMENT.subdomain + "." + ENVIRONMENT.domain + "/" + API_VERSION + "/"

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
