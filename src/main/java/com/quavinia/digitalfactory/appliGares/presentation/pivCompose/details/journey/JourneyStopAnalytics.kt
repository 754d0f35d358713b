/*
 * Sends click analytics for the journey stop list of a detail page through the injected
 * AnalyticsStatSender. Both methods build a TrackingEvent named "click.action" with the same fixed
 * page and click chapter keys. The property map is filled in an anonymous HashMap subclass init
 * block. The second method adds a click_chapter3 entry holding the caller's action, and first
 * writes its flags to the debug log.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import android.util.Log
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import javax.inject.Inject

class JourneyStopAnalytics @Inject constructor(private val analyticsStatSender: AnalyticsStatSender) {
    /**
     * isDeparture picks the page_chapter3 label, "Départs" or "Arrivées", and isExpanded picks
     * "Afficher" or "Masquer"; stationName is sent as given, so an empty name is sent empty.
     */
    fun trackClickExpandJourneyDetails(stationName: String, isDeparture: Boolean, isExpanded: Boolean) {
        analyticsStatSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    // init runs when the anonymous subclass is constructed, so every entry is in
                    // the map before TrackingEvent receives it.
                    init {
                        put("page", "Détail")
                        put(
                            "page_chapter1",
                            "Train"
                        )
                        put(
                            "page_chapter2",
                            "Consultation"
                        )
                        put(
                            "page_chapter3",
                            if (isDeparture) "Départs" else "Arrivées"
                        )
                        put(
                            "click",
                            if (isExpanded) "Afficher" else "Masquer"
                        )
                        put(
                            "click_chapter1",
                            "Train"
                        )
                        put(
                            "click_chapter2",
                            "Jalonnement"
                        )
                        put(
                            "travel_station_name",
                            stationName
                        )
                    }
                }
            )
        )
    }

    /**
     * Sends the same entries as trackClickExpandJourneyDetails plus click_chapter3 set to action
     * exactly as passed, with no check, so an empty action is sent empty.
     */
    fun trackClickExpandCollapsedStation(
        stationName: String,
        isDeparture: Boolean,
        isExpanded: Boolean,
        action: String,
    ) {
        // Runs before the event is sent; for example, isDeparture true, isExpanded false and
        // action "x" log "true false x".
        Log.d(
            "CollapsedStation -> ",
            java.lang.String.valueOf(isDeparture) + " " + java.lang.String.valueOf(isExpanded) + " " + action
        )
        analyticsStatSender.logEvent(
            TrackingEvent(
                "click.action",
                object : HashMap<String, String>() {
                    init {
                        put("page", "Détail")
                        put(
                            "page_chapter1",
                            "Train"
                        )
                        put(
                            "page_chapter2",
                            "Consultation"
                        )
                        put(
                            "page_chapter3",
                            if (isDeparture) "Départs" else "Arrivées"
                        )
                        put(
                            "click",
                            if (isExpanded) "Afficher" else "Masquer"
                        )
                        put(
                            "click_chapter1",
                            "Train"
                        )
                        put(
                            "click_chapter2",
                            "Jalonnement"
                        )
                        put(
                            "click_chapter3",
                            action
                        )
                        put(
                            "travel_station_name",
                            stationName
                        )
                    }
                }
            )
        )
    }
}
