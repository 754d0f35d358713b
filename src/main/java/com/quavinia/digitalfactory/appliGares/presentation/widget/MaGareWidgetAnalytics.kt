/*
 * Reports analytics for the station widget setup flow: the station choice screen, a station click,
 * the customisation screen, its cancel, transport and direction choices, and widget creation. Each
 * method builds a TrackingEvent from an event name and a map of string labels, then hands it to
 * the injected AnalyticsStatSender. Page keys (page, page_chapter1 to 3) say where the user is;
 * click keys say what was tapped. The class holds no state of its own, so its methods can be
 * called in any order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import javax.inject.Inject

class MaGareWidgetAnalytics @Inject constructor(
    private val analyticsStatsSender: AnalyticsStatSender
) {

    /**
     * Only this method passes a second argument, true, to logEvent; the others rely on its
     * default.
     */
    fun trackOnSelectStationScreen() {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "page.display",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Choix")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")
                    }
                }
            ),
            true
        )
    }

    fun trackClickOnStation(stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "internal_search_result.click",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Favoris")
                        put("page_chapter1", "Gare")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        // Click labels describe the search input, while the page labels describe
                        // the widget screen the click happened on.
                        put("click", "Sélectionner")
                        put("click_chapter1", "Gare")
                        put("click_chapter2", "Recherche")
                        put("click_chapter3", "Input")

                        // Stored exactly as the caller passes it; no trimming or formatting is
                        // applied.
                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    /**
     * Logged as a page display, not a click, when the customisation screen opens for the chosen
     * station.
     */
    fun trackOnChooseTransportForStation(stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "page.display",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Personnalisation")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    fun trackOnCancelClickDuringTransportSelectionForStation(stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Personnalisation")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        // Only two click chapters here; unlike widget creation, there is no
                        // click_chapter3.
                        put("click", "Annuler")
                        put("click_chapter1", "Train")
                        put("click_chapter2", "Personnalisation")

                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    fun trackClickOnTransportDuringTransportSelection(transportMode: String, stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Personnalisation")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        put("click", "Sélectionner")
                        put("click_chapter1", "Train")
                        // The caller's string goes out as it is, so the labels in reports depend
                        // on what callers pass.
                        put("click_chapter2", transportMode)

                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    fun trackClickOnDASwitchDuringTransportSelection(isDeparture: Boolean, stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Personnalisation")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        put("click", "Sélectionner")
                        put("click_chapter1", "Train")
                        // The Boolean is turned into a label: true gives "Départs" and false gives
                        // "Arrivées".
                        put("click_chapter2", if (isDeparture) "Départs" else "Arrivées")

                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }

    fun trackClickOnCreateMyWidget(transportMode: String, isDeparture: Boolean, stationName: String) {
        analyticsStatsSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Personnalisation")
                        put("page_chapter1", "Train")
                        put("page_chapter2", "Selection")
                        put("page_chapter3", "Widget")

                        // Combines both earlier choices in one event. For example, transportMode
                        // "Bus" with isDeparture false gives click_chapter2 "Bus" and
                        // click_chapter3 "Arrivées".
                        put("click", "Créer")
                        put("click_chapter1", "Widget")
                        put("click_chapter2", transportMode)
                        put("click_chapter3", if (isDeparture) "Départs" else "Arrivées")

                        put("travel_station_name", stationName)
                    }
                }
            )
        )
    }
}
