/*
 * Turns user actions on the station list screens into analytics events and sends them through the
 * injected AnalyticsStatSender. Each tracking method builds a new map of string tags, wraps it in
 * a TrackingEvent and calls logEvent. The event types are "click.action", "click.navigation" and
 * "page.display". The tags usually cover the page and its chapters, the click and its chapters,
 * and often the station name. Many methods take isFavoritePage to choose between the "Favoris" and
 * "A proximité" page labels. The class keeps no state apart from the sender, so its methods can be
 * called in any order and repeated calls each send a separate event.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.SFAttribute
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import javax.inject.Inject
import timber.log.Timber

/**
 * Built by dependency injection through the annotated constructor; the sender is its only
 * dependency and every method writes to it.
 */
class StationListAnalytics @Inject constructor(
        private val analyticsStatSender: AnalyticsStatSender
) {

    /**
     * Records a drag that reorders the favourite stations, sending both list positions along with
     * the station name.
     */
    fun dragFavoritesStation(stationName: String, fromPosition: Int, toPosition: Int) {
        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Favoris")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Déplacer")
                        put("click_chapter1", "Gare")
                        // The positions are stored as decimal strings with no range check; a move
                        // from index 2 to index 0 sends "2" and "0".
                        put("click_chapter2", "$fromPosition")
                        put("click_chapter3", "$toPosition")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }


    /**
     * Sends a navigation event for closing the modification modal from the "En gare" consultation
     * page.
     */
    fun sendButtonStationsWalletNoChoices(stationName: String) {
        analyticsStatSender.logEvent(TrackingEvent("click.navigation",
                object : HashMap<String, String>() {
                    init {
                        put("page", "En gare")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Consultation")

                        put("click", "Fermer")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Modale modification")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Sends the same click tags as sendButtonStationsWalletNoChoices; only the page tags differ,
     * here "Départs/Arrivées" under "Train".
     */
    fun sendButtonStationsPivNoChoices(stationName: String) {
        analyticsStatSender.logEvent(TrackingEvent("click.navigation",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Départs/Arrivées")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")

                        put("click", "Fermer")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Modale modification")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Sends the nearby page display event with no station tag.
     */
    fun sendProximityStationsPageDisplay() {
        analyticsStatSender.logEvent(TrackingEvent("page.display",
                object : HashMap<String, String>() {
                    init {
                        put("page", "A proximité")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")
                    }
                }), true
        )
    }

    /**
     * Records a station picked from the search input. The page label comes from isFavoritePage,
     * and the page and station are also written to the Timber log.
     */
    fun sendSearchClickInput(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"
        Timber.i("sendSearchClickInput $page $stationName")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Sélectionner")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", "Input")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Sends a display event for the "Erreur" page under the station selection chapters; it takes
     * no arguments, so no station name is attached.
     */
    fun trackingSearchEmpty() {
        analyticsStatSender.logEvent(TrackingEvent("page.display",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Erreur")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")
                    }
                }
        ))
    }

    /**
     * Records a tap on a station in the list.
     */
    fun sendItemListGareClick(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"
        // The negated test gives the same result as the line above, so click_chapter3 always
        // equals the page tag; for example, isFavoritePage true yields "Favoris" for both.
        val source = if (!isFavoritePage) "A proximité" else "Favoris"
        Timber.i("sendItemListGareClick $page $stationName")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Sélectionner")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", source)

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Records a switch between the two tabs.
     */
    fun sendTabGareClick(isFavoritePage: Boolean) {
        // Unlike the other methods, true here maps the page to "A proximité" and the target to
        // "Vers gares favorites"; false gives "Favoris" and "Vers gare à proximité".
        val page = if (isFavoritePage) "A proximité" else "Favoris"
        val target = if (isFavoritePage) "Vers gares favorites" else "Vers gare à proximité"
        Timber.i("sendTabGareClick $page")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Aller")
                        // This is the only click in this class whose first click chapter is "App"
                        // rather than "Gare" or "Configuration".
                        put("click_chapter1", "App")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", target)
                    }
                }
        ), true)
    }

    /**
     * Records adding a station to favourites from the search results. Its tags match
     * sendRemoveFavoriteClick except for the click label "Ajouter".
     */
    fun sendAddFavoriteClick(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"
        Timber.i("sendAddFavoriteClick $page $stationName")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Ajouter")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", "Favoris")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Records removing a station from favourites from the search results; the click label is
     * "Supprimer".
     */
    fun sendRemoveFavoriteClick(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"
        Timber.i("sendRemoveFavoriteClick $page $stationName")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Supprimer")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", "Favoris")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Sends a fixed event for allowing location access. It is the only method here that fills a
     * third page chapter, and it carries no station name.
     */
    fun sendClickActivateLocation() {
        Timber.i("sendClickActivateLocation")

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Localisation")
                        put("page_chapter1", "Configuration")
                        put("page_chapter2", "Choix gare")
                        put("page_chapter3", "A proximité")

                        put("click", "Autoriser")
                        put("click_chapter1", "Configuration")
                        put("click_chapter2", "Application")
                        put("click_chapter3", "Localisation")
                    }
                }
        ))
    }


    /**
     * Sends the favourites page display event, also passing true as the second argument to
     * logEvent.
     */
    fun sendFavoritesPageDisplay() {
        Timber.i("sendFavoritesPageDisplay")

        analyticsStatSender.logEvent(TrackingEvent("page.display",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Favoris")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")
                    }
                }), true
        )
    }

    /**
     * Instead of an event, sets a single attribute named "GaresFavorites" through logSfAttribute.
     * The caller's string is passed through unchanged, so its format is set entirely by the
     * caller.
     */
    fun trackSFStationFavorites(uisStations: String) {
        analyticsStatSender.logSfAttribute(SFAttribute("GaresFavorites", uisStations))
    }

    /**
     * Records a station picked from the recent searches list. Its tags match sendSearchClickInput
     * except that click_chapter2 is "Recherches récentes".
     */
    fun trackClickHistoryStation(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Sélectionner")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherches récentes")
                        put("click_chapter3", "Input")

                        put("travel_station_name", stationName)

                    }
                }
        ))

    }

    /**
     * Records removing an entry from the recent searches. Unlike the other click events with a
     * station name, it sets no click_chapter3 key.
     */
    fun trackRemoveHistoryStation(isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", "Supprimer")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherches récentes")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }

    /**
     * Records adding or removing a favourite from the station choice header.
     */
    fun trackAddRemoveFavoriteFromHeader(isFavorite: Boolean, isFavoritePage: Boolean, stationName: String) {
        val page = if (isFavoritePage) "Favoris" else "A proximité"
        // isFavorite selects the click label: true sends "Ajouter" and false sends "Supprimer",
        // while isFavoritePage separately sets the page.
        val action = if (isFavorite) "Ajouter" else "Supprimer"

        analyticsStatSender.logEvent(TrackingEvent("click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", page)
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")

                        put("click", action)
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Header choix gare")
                        put("click_chapter3", "Favoris")

                        put("travel_station_name", stationName)
                    }
                }
        ))
    }
}
