/*
 * Forwards click events from the journey stop list to JourneyStopAnalytics, which Hilt injects,
 * passing the arguments through unchanged and keeping no state of its own.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyStopViewModel @Inject constructor(
    private val analytics: JourneyStopAnalytics
) : ViewModel() {

    fun trackClickExpandJourneyDetails(
        stationName: String,
        isDeparture: Boolean,
        isExpanded: Boolean,
    ) {
        analytics.trackClickExpandJourneyDetails(
            stationName,
            isDeparture,
            isExpanded
        )
    }

    /**
     * Works like the expand-details tracker but adds a free-form action string, passed along in
     * the same order.
     */
    fun trackClickExpandCollapsedStation(
        stationName: String,
        isDeparture: Boolean,
        isExpanded: Boolean,
        action: String
    ) {
        analytics.trackClickExpandCollapsedStation(
            stationName,
            isDeparture,
            isExpanded,
            action
        )
    }
}
