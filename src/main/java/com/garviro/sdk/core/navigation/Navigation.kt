/*
 * Pairs an itinerary with navigation options and itinerary-search options, each defaulting to its
 * no-argument instance.
 */
package com.garviro.sdk.core.navigation

import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions

data class Navigation(
    val itinerary: Itinerary,
    val options: NavigationOptions = NavigationOptions(),
    val searchOptions: ItinerarySearchOptions = ItinerarySearchOptions()
)
