/*
 * Sends analytics events for taps in the station details top bar. Each method builds a fresh map
 * of fixed French tag values plus the station name and logs it at once as a TrackingEvent through
 * the injected AnalyticsStatSender. No state is kept between calls. Info-station clicks are logged
 * as "click.action", while the two "Modifier" taps are logged as "click.navigation" and send no
 * click_chapter2 key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import javax.inject.Inject

/***
 * This class is used for tracking analytics for the station details top bar
 */
class TopBarAnalytics @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender
) {
    /**
     * isFromWallet picks the page context: true gives "En gare" with chapters
     * "Gare"/"Consultation", and false gives "Départs/Arrivées" with "Train"/"Selection"; the
     * click tags are the same in both cases.
     */
    fun trackClickInfoStation(stationName: String, isFromWallet: Boolean) {

        // Pour sous-chapitre 1 "Train" déclarer dans le sous-chapitre 2 "Sélection"
        // Pour sous-chapitre 1 "Gare" déclarer dans le sous-chapitre 2 "Consultation"

        val page = if (isFromWallet) "En gare" else "Départs/Arrivées"
        val pageChapter1 = if (isFromWallet) "Gare" else "Train"
        val pageChapter2 = if (isFromWallet) "Consultation" else "Selection"
        analyticsStatSender.logEvent(
            TrackingEvent(
                name = "click.action",
                map = object : HashMap<String, String>() {
                    // The puts run in the anonymous subclass's init block, so the map is already
                    // full when TrackingEvent receives it.
                    init {
                        put("page", page)
                        put("page_chapter1", pageChapter1)
                        put("page_chapter2", pageChapter2)
                        put("click", "Consulter")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Info chaude")
                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    /**
     * The page context is fixed to "Info chaude", with no source flag, so a close is logged the
     * same way whichever screen opened the info page.
     */
    fun trackClickBackInfoStationScreen(stationName: String) {
        analyticsStatSender.logEvent(
            TrackingEvent(
                name = "click.action",
                map = object : HashMap<String, String>() {
                    init {
                        put("page", "Info chaude")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Consultation")
                        put("click", "Fermer")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Info chaude")
                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    /**
     * Uses the same page and chapter values as the wallet branch of trackClickInfoStation, but
     * with click "Modifier" and no click_chapter2 key.
     */
    fun trackingWalletClickStationsButton(stationName: String) {
        analyticsStatSender.logEvent(
            TrackingEvent(
                name = "click.navigation",
                map = object : HashMap<String, String>() {
                    init {
                        put("page", "En gare")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Consultation")
                        put("click", "Modifier")
                        put("click_chapter1", "Gare")
                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    /**
     * Same as trackingWalletClickStationsButton except for the page context, which is the
     * non-wallet one ("Départs/Arrivées", "Train", "Selection").
     */
    fun sendArrivalsDeparturesEventNavigation(stationName: String) {
        analyticsStatSender.logEvent(
            TrackingEvent(
                name = "click.navigation",
                map = object : HashMap<String, String>() {
                    init {
                        put("page", "Départs/Arrivées")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("click", "Modifier")
                        put("click_chapter1", "Gare")
                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }
}
