/*
 * Reports a page-display analytics event for the station info screen, tagging it with fixed page
 * labels and the viewed station name, then hands it to the injected sender.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent

import javax.inject.Inject

class StationInfoAnalytics @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender
) {
    fun trackStationInfoPage(
        stationName: String
    ) {
        val trackingEvent = TrackingEvent(
            name = "page.display",
            map = object : HashMap<String, String>() {
                init {
                    put("page", "Info chaude")
                    put("page_chapter1", "Gare")
                    put("page_chapter2", "Consultation")
                    put("travel_station_name", stationName)
                }
            }
        )
        analyticsStatSender.logEvent(trackingEvent)
    }
}
