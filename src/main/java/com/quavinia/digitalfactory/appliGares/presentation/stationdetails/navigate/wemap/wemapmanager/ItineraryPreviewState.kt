/*
 * Models the stages of an itinerary preview: loading, a success or failure result, navigation info
 * updates, a recalculation and the finish.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.navigation.info.NavigationInfo

/**
 * The interface is not sealed, so a when over these states needs an else branch.
 */
interface ItineraryPreviewState {
    object Loading : ItineraryPreviewState
    /**
     * The data states also carry the current level as a Float.
     */
    data class SuccessItinerary(val itinerary: Itinerary, val currentLevel: Float) : ItineraryPreviewState
    object FailureItinerary : ItineraryPreviewState
    data class InfoChanged(
        val info: NavigationInfo,
        val currentLevel: Float
    ) : ItineraryPreviewState
    data class Recalculated(val itinerary: Itinerary, val currentLevel: Float) : ItineraryPreviewState
    object Finished : ItineraryPreviewState
}
